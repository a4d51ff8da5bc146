/*
 * Holds seven bodies that take a composer and a changed bitmask, chosen by kind and shared through
 * the companion. Each kind first returns early when changed masked with 0xb equals 2 and C() is
 * true: changed 2 qualifies, but 3 masks to 3 and does not. Kind 0 keeps a DisposableEffectLambda
 * across calls, keyed on the banner, before drawing the banner screen. Kind 3 builds a padded
 * container around a label step by step. The remaining kinds make a single resource-based call.
 */
package app.banner

import androidx.compose.material3.c3_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.f3_2
import compose.applier.d0_2
import compose.applier.m_2
import compose.applier.t2_2
import compose.applier.w0_2
import compose.applier.x0_2
import ixvelio.app.remove.R
import theme.AppTheme
import ui.renderBannerScreen

class HomeBannerLambdas(
    val kind: Int
) : Function2<m_2, Int, Unit> {
    companion object {
        val bannerScreen = HomeBannerLambdas(0)
        val dismissBanner = HomeBannerLambdas(1)
        val closeIcon = HomeBannerLambdas(2)
        val tryNowBanner = HomeBannerLambdas(3)
        val appTitle = HomeBannerLambdas(4)
        val menuIcon = HomeBannerLambdas(5)
        val closeButton = HomeBannerLambdas(6)
    }

    override fun invoke(composer: m_2, changed: Int) {
        // Base modifier that kinds 3, 5 and 6 use as the start of their modifier chains.
        val modifier = v0.m_2.b
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                val banner = sa.c_2.a(composer)
                val composerImpl = composer as d0_2
                // The a0 key and the later u(false) bracket the stored-value lookup. The value is
                // replaced only when f(banner) is true or F() returns k0.l_2.a. Otherwise the same
                // DisposableEffectLambda is reused across calls.
                composerImpl.a0(-851077498)
                val invalid = composerImpl.f(banner)
                var rememberedValue = composerImpl.F()
                if (invalid || rememberedValue == k0.l_2.a) {
                    rememberedValue = DisposableEffectLambda(banner, 0)
                    composerImpl.m0(rememberedValue)
                }
                val callback = rememberedValue as (x0_2) -> w0_2
                composerImpl.u(false)
                // The banner and the reused callback go to e0_2.a before renderBannerScreen is
                // called with two nulls and a last argument of 3.
                k0.e0_2.a(banner, callback, composerImpl)
                renderBannerScreen(null, null, composer, 0, 3)
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                // Kind 1 only calls AppTheme with true, ValueProvider.Default and flag 54.
                AppTheme(true, ValueProvider.Default, composer, 54)
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                // Close painter with no modifier, passing t_2.c and flags 3128 and 4.
                androidx.compose.material3.l0_2.a(
                    com.bumptech.glide.c_2.Q(R.drawable.ic_close, composer), null, null,
                    a1.t_2.c, composer, 3128, 4
                )
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                // Chains c_2.b on the base modifier, then a_2.o with 8f, 0f and mask 2.
                val padded = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.b(modifier),
                    8f, 0.0f, 2
                )
                val alignment = v0.a_2.e
                val composerImpl = composer as d0_2
                composerImpl.a0(733328855)
                val measurePolicy = x.r_2.c(alignment, false, composerImpl)
                composerImpl.a0(-1323940314)
                val compositionLocalMap = composerImpl.N
                val localMap = composerImpl.o()
                val factory = p1.l_2.b
                val applier = androidx.compose.ui.layout.a_2.l(padded)
                // x9.d_2.E() is called whenever the composer's a field is not a k0.e_2.
                if (composerImpl.a !is k0.e_2) {
                    x9.d_2.E()
                }
                composerImpl.d0()
                // M picks the path: n(factory) when true, o0() when false. The S calls below
                // follow in both cases.
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.o0()
                }
                x9.d_2.S(composerImpl, measurePolicy, p1.l_2.f)
                x9.d_2.S(composerImpl, localMap, p1.l_2.e)
                val setCompositeKeyHash = p1.l_2.i
                // Calls p when M is true or when F() differs from the N value read before d0().
                if (composerImpl.M || composerImpl.F() != compositionLocalMap) {
                    r9.a_2.p(compositionLocalMap, composerImpl, compositionLocalMap, setCompositeKeyHash)
                }
                r9.a_2.q(
                    0,
                    applier, t2_2(composerImpl), composerImpl, 2058660585
                )
                // The label uses the try-now string with the l field of the e3_2 value and t_2.c,
                // with flags 384, 0 and 65530.
                val text = com.bumptech.glide.e_2.J0(R.string.magiccut_banner_button_try_now, composer)
                val text3 = ((composerImpl.l(f3_2.a) as e3_2).l)
                c3_2.b(
                    text, null, a1.t_2.c, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, text3,
                    composerImpl, 384, 0, 65530
                )
                // Ends kind 3 after the label, passing false, true, false and false.
                r9.a_2.w(composerImpl, false, true, false, false)
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                // The title string comes from com.karumi.dexter.R rather than the app's own R,
                // shown with t_2.c and flags 384, 0 and 131066.
                c3_2.b(
                    com.bumptech.glide.e_2.J0(com.karumi.dexter.R.string.app_name, composer), null, a1.t_2.c, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066
                )
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                // Menu painter with a modifier chain of the base modifier, then a_2.m with 9f,
                // then c_2.h with 14f, and flags 440 and 120.
                androidx.compose.foundation.a_2.b(
                    com.bumptech.glide.c_2.Q(R.drawable.ic_menu, composer), null,
                    androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.a_2.m(modifier, 9f), 14f),
                    null, null, 0.0f, null, composer, 440, 120
                )
            }
            else -> {
                // Every kind not matched above lands here, including 6 and negative values.
                if ((changed and 0xb) == 2) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                val painter = com.bumptech.glide.c_2.Q(R.drawable.ic_close, composer)
                val color = a1.t_2.c
                // Same close painter as kind 2, but with a_2.m(modifier, 4f) and flags 3512 and 0.
                androidx.compose.material3.l0_2.a(
                    painter, null, androidx.compose.foundation.layout.a_2.m(modifier, 4f), color, composer,
                    3512, 0
                )
            }
        }
    }
}
