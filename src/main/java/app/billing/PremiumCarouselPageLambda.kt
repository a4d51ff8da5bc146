/*
 * Draws one carousel page by choosing a raw resource from the page index and handing it to j_2.p.
 * The page is enabled only when it is the current page, and its click callback is bound to that
 * page.
 */
package app.billing

import app.banner.PagerActionLambda
import compose.applier.Composer
import coroutines.CoroutineScope
import pager.DefaultPagerState
import pager.PagerScope
import ixvelio.app.remove.R

class PremiumCarouselPageLambda(
    private val pagerState: DefaultPagerState,
    private val scope: CoroutineScope
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        flags: Int
    ) {
        // Pages cycle every five: page 7 gives 7 % 5 = 2, the enhance clip. Any remainder outside
        // 0 to 3, including a negative one, falls to the last clip.
        val raw = when (page % 5) {
            0 -> R.raw.premium_carousel_super_eraser
            1 -> R.raw.premium_carousel_remove_bg
            2 -> R.raw.premium_carousel_enhance
            3 -> R.raw.premium_carousel_fairyai
            else -> R.raw.premium_carousel_more
        }
        // enabled is recomputed on each composition, so only the page matching currentPage is
        // active; the click lambda captures this page, the pager state and the scope.
        com.facebook.appevents.j_2.p(
            kind = raw,
            enabled = this.pagerState.currentPage() == page,
            onClick = PagerActionLambda(
                scope = this.scope,
                pager = page,
                state = this.pagerState,
                changed = 0x3ffffffc,
                defaults = 2
            ),
            modifier = null,
            composer = composer,
            changed = 0,
            defaults = 8
        )
    }
}
