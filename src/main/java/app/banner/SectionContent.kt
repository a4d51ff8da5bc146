/*
 * Keeps the state and four callbacks for HomeSheetUi.homeBottomSheet so it can be called again
 * with a new composer; the changed argument is ignored and flags goes through m_2.z with bit 0x1
 * set, so 4 becomes 5.
 */
package app.banner

import kotlin.jvm.internal.Lambda
import app.data.model.BannerItem
import sheet.HomeSheetUi

// Recomposes the home bottom sheet with the same arguments.
class SectionContent(
    val state: HomeUiState,
    val onAdd: () -> Unit,
    val onRetry: () -> Unit,
    val onSelect: (BannerItem) -> Unit,
    val onClose: () -> Unit,
    val flags: Int,
) : Lambda<Unit>(2), Function2<k0.m_2, Int, Unit> {
    override fun invoke(composer: k0.m_2, changed: Int) {
        HomeSheetUi.homeBottomSheet(
            state,
            onAdd,
            onRetry,
            onSelect,
            onClose,
            composer,
            kotlin.jvm.internal.m_2.z(flags or 0x1),
        )
    }
}
