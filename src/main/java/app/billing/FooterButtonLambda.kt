/*
 * Supplies the text content of two footer buttons, one per shared instance, each drawing a
 * localized label with c3_2.b inside a row scope. TERMS shows the terms-and-policy string and
 * RESTORE the restore-purchase string. Both read the typography composition local from the
 * composer and pass its n field to the same call with identical fixed arguments, so only the
 * string resource tells them apart.
 */
package app.billing

import androidx.compose.material3.c3_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.f3_2
import compose.applier.Composer
import compose.applier.ComposerImpl
import compose.applier.CompositionLocal
import layout.RowScope
import ixvelio.app.remove.R

/**
 * kind 0 selects the terms label; every other value selects the restore label.
 */
class FooterButtonLambda(private val kind: Int) :
    Function3<RowScope, Composer, Int, Unit> {
    companion object {
        @JvmField
        val TERMS = FooterButtonLambda(0)

        @JvmField
        val RESTORE = FooterButtonLambda(1)
    }

    override fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // When the masked flags equal 16 and the composer is skipping, the group is
                // skipped and nothing is drawn; otherwise the label is loaded and drawn again.
                if ((flags and 0x51) == 16) {
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val label: String =
                    com.bumptech.glide.e_2.J0(R.string.premium_plan_terms_and_policy, composer)
                // The composition local is read through ComposerImpl, so composer must be that
                // implementation or the cast throws.
                val typographyLocal: CompositionLocal = f3_2.a
                c3_2.b(
                    label, null, 0, 0, null, null, null, 0, null, null, 0, 2, false, 1, 0, null,
                    ((composer as ComposerImpl).consume(typographyLocal) as e3_2).n, composer, 0, 3120, 55294
                )
            }

            else -> {
                // Same skip test as the terms branch; only the string resource differs below.
                if ((flags and 0x51) == 16) {
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val restoreLabel: String =
                    com.bumptech.glide.e_2.J0(R.string.premium_plan_restore_purchase, composer)
                val restoreTypographyLocal: CompositionLocal = f3_2.a
                c3_2.b(
                    restoreLabel, null, 0, 0, null, null, null, 0, null, null, 0, 2, false, 1, 0, null,
                    ((composer as ComposerImpl).consume(restoreTypographyLocal) as e3_2).n, composer, 0, 3120, 55294
                )
            }
        }
    }
}
