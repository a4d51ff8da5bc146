/*
 * Builds the sheet body in three stages within one call. First comes an optional banner row with a
 * gradient background, a message and elements wired to onDismiss and onOpen. Next is a grid of
 * tier-2 services split into rows of up to four, and last a row with at most two tier-1 service
 * cards. It only reads the HomeUiState passed in and reports user actions through the three
 * callbacks. Derived values are kept through the composer and rebuilt only when their input check
 * reports a change or the stored value is the empty marker k0.l_2.a.
 */
package app.banner

import android.content.res.Configuration
import androidx.compose.material3.c3_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.f3_2
import androidx.compose.material3.h2_2
import compose.applier.t2_2
import compose.applier.v1_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import app.data.model.BannerItem
import sheet.HomeSheetUi
import ixvelio.app.remove.R

// ModalBottomSheet body: the magic-cut banner, the tier-2 services laid out in rows of four
// and the two tier-1 service cards.
class HomeBottomSheetContent(
    val uiState: HomeUiState,
    val item: ActivityHelper,
    val onDismiss: () -> Unit,
    val onOpen: () -> Unit,
    val onSelect: (BannerItem) -> Unit,
) : Lambda<Unit>(3), Function3<x.y_2, k0.m_2, Int, Unit> {
    override fun invoke(columnScope: x.y_2, composer: k0.m_2, changed: Int) {
        @Suppress("NAME_SHADOWING")
        val `$composer`: k0.d0_2 = composer as k0.d0_2
        // When the masked flags equal 16 and C() returns true, V() is called and the method
        // returns before any banner, grid or card code below runs.
        if (changed and 0x51 == 16) {
            if (`$composer`.C()) {
                `$composer`.V()
                return
            }
        }
        `$composer`.a0(-407513697)
        val state: HomeUiState = uiState
        val emptyValue = k0.l_2.a
        val baseModifier: v0.m_2 = v0.m_2.b
        val applier = `$composer`.a
        // With the flag off, the whole banner block is skipped, including the SheetLaunchEffect;
        // the grid and the cards below are built either way.
        if (state.isMagicCutBannerVisible) {
            `$composer`.a0(1343372751)
            val item: ActivityHelper = item
            val `invalid$iv`: Boolean = `$composer`.f(item)
            var `it$iv`: Any? = `$composer`.F()
            if (`invalid$iv` || `it$iv` === emptyValue) {
                // A new SheetLaunchEffect is made from item only when f(item) returns true or the
                // stored value is still the empty marker; otherwise the earlier instance is
                // reused, and either way it goes to k0.e0_2.b with Unit as first argument.
                `it$iv` = SheetLaunchEffect(item, null)
                `$composer`.m0(`it$iv`)
            }
            @Suppress("UNCHECKED_CAST")
            val it = `it$iv` as suspend CoroutineScope.() -> Unit
            `$composer`.u(false)
            k0.e0_2.b(Unit, it, `$composer`)
            val bannerModifier: v0.p_2 = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.a_2.o(baseModifier, 16f, 0f, 2)
            )
            val brushDefault: Int = a1.p_2.a
            val gradientColors = listOf(
                a1.t_2(androidx.compose.ui.graphics.a_2.b(4282771620L)),
                a1.t_2(androidx.compose.ui.graphics.a_2.b(4284361460L)),
                a1.t_2(androidx.compose.ui.graphics.a_2.b(4289857007L)),
            )
            val brush: a1.c0_2 = a1.c0_2(gradientColors, z0.c_2.b, z0.c_2.c, 0)
            // spacing feeds both the c0.f_2.a shape of the banner background and the message
            // text's padding call, so changing it affects both.
            val spacing = 8f
            val rowModifier: v0.p_2 = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.a_2.c(bannerModifier, brush, c0.f_2.a(spacing), 4),
                0f, 0f, 6f, 0f, 11
            )
            val verticalAlignment: v0.f_2 = v0.a_2.j
            `$composer`.a0(693286680)
            // The banner row uses x.k_2.a with v0.a_2.j, the service rows use x.k_2.e with
            // v0.a_2.i, and the card row uses x.k_2.a with v0.a_2.i, so an alignment edit in one
            // row does not carry over.
            val measurePolicy: n1.j0_2 = x.g1_2.a(x.k_2.a, verticalAlignment, `$composer`)
            `$composer`.a0(-1323940314)
            val compoundKey: Int = `$composer`.N
            val localMap: v1_2 = `$composer`.o()
            val nodeFactory: p1.k_2 = p1.l_2.b
            val materializer: r0.b_2 = androidx.compose.ui.layout.a_2.l(rowModifier)
            if (applier !is k0.e_2) {
                x9.d_2.E()
                throw NullPointerException()
            }
            // The steps from measure policy to materializer repeat in the same order, behind the
            // same applier check, for the banner row, each service row and the card row; keep the
            // three copies in step when changing the sequence.
            `$composer`.d0()
            if (`$composer`.M) {
                `$composer`.n(nodeFactory)
            } else {
                `$composer`.o0()
            }
            x9.d_2.S(`$composer`, measurePolicy, p1.l_2.f)
            x9.d_2.S(`$composer`, localMap, p1.l_2.e)
            val setCompositeKeyHash: p1.j_2 = p1.l_2.i
            if (`$composer`.M || `$composer`.F() != compoundKey) {
                r9.a_2.p(compoundKey, `$composer`, compoundKey, setCompositeKeyHash)
            }
            r9.a_2.q(0, materializer, t2_2(`$composer`), `$composer`, 2058660585)
            // onDismiss and HomeSheetLambdas.dismissIconContent go into the first call inside the
            // banner row, ahead of the message and the onOpen element.
            com.bumptech.glide.d_2.O(onDismiss, null, false, null, null, HomeSheetLambdas.dismissIconContent, `$composer`, 196608, 30)
            val prompt: String = com.bumptech.glide.e_2.J0(R.string.magiccut_banner_prompt_ready, `$composer`)
            val textStyle: u1.a0_2 = (`$composer`.l(f3_2.a) as e3_2).i
            val textModifier: v0.p_2 = x.h1_2.a(
                androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.c_2.d(baseModifier),
                    0f, 0f, spacing, 0f, 11
                )
            )
            val textColor: Long = a1.t_2.c
            c3_2.b(prompt, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, `$composer`, 384, 3120, 55288)
            val buttonShape: c0.e_2 = c0.f_2.a(4f)
            // The 1f border takes textColor, the colour also given to the message text, so both
            // follow a change to a1.t_2.c.
            val border: t.w_2 = t.w_2(1f, a1.r0_2(textColor))
            val buttonColor: Long = androidx.compose.ui.graphics.a_2.b(4289857007L)
            // buttonColor repeats the third gradient colour literal, so a gradient change must
            // update it too if the two should still match.
            h2_2.b(onOpen, androidx.compose.foundation.layout.c_2.e(baseModifier, 32f), false, buttonShape, buttonColor, 0L, 0f, 0f, border, null, HomeSheetLambdas.openButtonContent, `$composer`, 100687920, 740)
            r9.a_2.w(`$composer`, false, true, false, false)
        }
        `$composer`.u(false)
        // toList() gives a list apart from state.homeTier2Services; the stored rows are subList
        // views of it, and it is also what f() checks to decide whether the rows are rebuilt.
        val tier2Services: List<*> = state.homeTier2Services
        val services: List<*> = tier2Services.toList()
        `$composer`.a0(1157296644)
        val listChanged: Boolean = `$composer`.f(services)
        var rowsValue: Any? = `$composer`.F()
        // The rows are rebuilt only when the service list changes, including a list that keeps its
        // size but changes or reorders its contents.
        if (listChanged || rowsValue === emptyValue) {
            val remainder: Int = services.size % 4
            // Example: 10 services give remainder 2 and rowCount 3, so end runs 2, 6, 10 and the
            // rows are [0,2), [2,6), [6,10); 8 services give two rows of four; 0 services give no
            // rows.
            val rowCount: Int = services.size / 4 + (if (remainder > 0) 1 else 0)
            val rows: ArrayList<List<*>> = ArrayList()
            val rowIterator = (0 until rowCount).iterator()
            var start = 0
            var end = 0
            while (rowIterator.hasNext()) {
                // The first row takes the remainder so that every later row holds four services.
                end += if (rowIterator.nextInt() == 0 && remainder > 0) remainder else 4
                // The ends add up to remainder plus four per later row, which equals
                // services.size, so the last subList stops exactly at the list's end.
                rows.add(services.subList(start, end))
                start = end
            }
            `$composer`.m0(rows)
            rowsValue = rows
        }
        `$composer`.u(false)
        val rows = rowsValue as List<*>
        val configuration = `$composer`.l(androidx.compose.ui.platform.o0_2.a) as Configuration
        `$composer`.a0(1157296644)
        val configurationChanged: Boolean = `$composer`.f(configuration)
        var cellWidthValue: Any? = `$composer`.F()
        if (configurationChanged || cellWidthValue === emptyValue) {
            // 32 equals the row's 16f horizontal padding on both sides: a width of 360 gives (360
            // - 32) / 4 = 82, and since the division is on Int, 361 gives 82 too; recomputed only
            // when the configuration check reports a change or nothing is stored.
            cellWidthValue = h2.d_2(((configuration.screenWidthDp - 32) / 4).toFloat())
            `$composer`.m0(cellWidthValue)
        }
        `$composer`.u(false)
        val cellWidth: Float = (cellWidthValue as h2.d_2).a
        `$composer`.a0(-407510173)
        val topAlignment: v0.f_2 = v0.a_2.i
        val onSelect = onSelect
        // One row layout is produced per chunk in list order, so the possibly shorter row comes
        // first; an empty service list produces no rows.
        for (row in rows) {
            val rowServices = row as List<*>
            val horizontalPadding = 16f
            val verticalPadding = 12f
            val rowModifier: v0.p_2 = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.a_2.q(baseModifier, horizontalPadding, verticalPadding, horizontalPadding, 0f, 8)
            )
            val arrangement: x.f_2 = x.k_2.e
            `$composer`.a0(693286680)
            val measurePolicy: n1.j0_2 = x.g1_2.a(arrangement, topAlignment, `$composer`)
            `$composer`.a0(-1323940314)
            val compoundKey: Int = `$composer`.N
            val localMap: v1_2 = `$composer`.o()
            val nodeFactory: p1.k_2 = p1.l_2.b
            val materializer: r0.b_2 = androidx.compose.ui.layout.a_2.l(rowModifier)
            if (applier !is k0.e_2) {
                x9.d_2.E()
                throw NullPointerException()
            }
            `$composer`.d0()
            if (`$composer`.M) {
                `$composer`.n(nodeFactory)
            } else {
                `$composer`.o0()
            }
            x9.d_2.S(`$composer`, measurePolicy, p1.l_2.f)
            x9.d_2.S(`$composer`, localMap, p1.l_2.e)
            val setCompositeKeyHash: p1.j_2 = p1.l_2.i
            if (`$composer`.M || `$composer`.F() != compoundKey) {
                r9.a_2.p(compoundKey, `$composer`, compoundKey, setCompositeKeyHash)
            }
            r9.a_2.q(0, materializer, t2_2(`$composer`), `$composer`, 2058660585)
            `$composer`.a0(-407509890)
            for (service in rowServices) {
                `$composer`.a0(1343376622)
                // Each cell's click wrapper comes from s.c1_2 with 16 and onSelect, rebuilt only
                // when h(onSelect) reports true or nothing is stored; the two cards below do the
                // same with 17 and 18.
                val selectChanged: Boolean = `$composer`.h(onSelect)
                var clickValue: Any? = `$composer`.F()
                if (selectChanged || clickValue === emptyValue) {
                    clickValue = s.c1_2(16, onSelect)
                    `$composer`.m0(clickValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = clickValue as (BannerItem) -> Unit
                `$composer`.u(false)
                // Every cell gets the same cellWidth through c_2.k; an element that is not a
                // BannerItem fails the cast here with ClassCastException.
                HomeSheetUi.serviceGridItem(
                    service as BannerItem,
                    onClick,
                    androidx.compose.foundation.layout.c_2.k(baseModifier, cellWidth),
                    androidx.compose.foundation.layout.a_2.b(0f, verticalPadding, 1),
                    `$composer`,
                    3072,
                    0
                )
            }
            r9.a_2.w(`$composer`, false, false, true, false)
            `$composer`.u(false)
        }
        `$composer`.u(false)
        val tier1Services: List<*> = state.homeTier1Services
        // Only the first two tier-1 services are used: getOrNull yields null for a missing index,
        // so an empty list shows no cards, one item shows one card, and later items are ignored.
        val firstService = tier1Services.getOrNull(0) as BannerItem?
        val secondService = tier1Services.getOrNull(1) as BannerItem?
        val cardsModifier: v0.p_2 = androidx.compose.foundation.layout.a_2.q(baseModifier, 0f, 12f, 0f, 0f, 13)
        `$composer`.a0(693286680)
        val cardsMeasurePolicy: n1.j0_2 = x.g1_2.a(x.k_2.a, topAlignment, `$composer`)
        `$composer`.a0(-1323940314)
        val cardsCompoundKey: Int = `$composer`.N
        val cardsLocalMap: v1_2 = `$composer`.o()
        val cardsNodeFactory: p1.k_2 = p1.l_2.b
        val cardsMaterializer: r0.b_2 = androidx.compose.ui.layout.a_2.l(cardsModifier)
        if (applier !is k0.e_2) {
            x9.d_2.E()
            throw NullPointerException()
        }
        `$composer`.d0()
        if (`$composer`.M) {
            `$composer`.n(cardsNodeFactory)
        } else {
            `$composer`.o0()
        }
        x9.d_2.S(`$composer`, cardsMeasurePolicy, p1.l_2.f)
        x9.d_2.S(`$composer`, cardsLocalMap, p1.l_2.e)
        val cardsSetCompositeKeyHash: p1.j_2 = p1.l_2.i
        if (`$composer`.M || `$composer`.F() != cardsCompoundKey) {
            r9.a_2.p(cardsCompoundKey, `$composer`, cardsCompoundKey, cardsSetCompositeKeyHash)
        }
        r9.a_2.q(0, cardsMaterializer, t2_2(`$composer`), `$composer`, 2058660585)
        `$composer`.a0(-1536132632)
        if (firstService != null) {
            `$composer`.a0(1343377185)
            val selectChanged: Boolean = `$composer`.h(onSelect)
            var clickValue: Any? = `$composer`.F()
            if (selectChanged || clickValue === emptyValue) {
                clickValue = s.c1_2(17, onSelect)
                `$composer`.m0(clickValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickValue as (BannerItem) -> Unit
            `$composer`.u(false)
            // The first card's 16f, 0f, 6f mirror the second card's 6f, 0f, 16f; keep the pair
            // symmetric when changing one.
            HomeSheetUi.serviceCard(
                firstService,
                onClick,
                x.h1_2.a(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.q(baseModifier, 16f, 0f, 6f, 0f, 10)
                    )
                ),
                `$composer`,
                0,
                0
            )
        }
        `$composer`.u(false)
        `$composer`.a0(-407508906)
        if (secondService != null) {
            `$composer`.a0(1343377585)
            val selectChanged: Boolean = `$composer`.h(onSelect)
            var clickValue: Any? = `$composer`.F()
            if (selectChanged || clickValue === emptyValue) {
                clickValue = s.c1_2(18, onSelect)
                `$composer`.m0(clickValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickValue as (BannerItem) -> Unit
            `$composer`.u(false)
            HomeSheetUi.serviceCard(
                secondService,
                onClick,
                x.h1_2.a(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.q(baseModifier, 6f, 0f, 16f, 0f, 10)
                    )
                ),
                `$composer`,
                0,
                0
            )
        }
        // Closes the card row with the same r9.a_2.w arguments used after each service row; the
        // banner row uses false, true, false, false instead.
        r9.a_2.w(`$composer`, false, false, true, false)
        `$composer`.u(false)
        androidx.compose.foundation.layout.a_2.c(
            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.j(baseModifier), 24f),
            `$composer`,
            0
        )
    }
}
