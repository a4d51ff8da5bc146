/*
 * Picks the item by taking the page index modulo the list size, so with 3 items page 7 shows item
 * 1; an empty list makes the modulo throw ArithmeticException. Placeholders and any type other
 * than image or hotspot render no content, while image and hotspot items go to OnboardingPages
 * with a selection flag, a PagerActionLambda and a HomeServiceClickHandler.
 */
package app.banner

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import onboarding.HotspotItemData
import onboarding.ImageItemData
import onboarding.OnboardingItemData
import onboarding.PlaceholderItemData
import pages.OnboardingPages

// HorizontalPager page content: renders the onboarding item for the page index,
// wrapping around the item list.
class PagerPageContent(
    val items: List<*>,
    pagerState: z.k0_2,
    val scope: CoroutineScope,
    val sourceId: Int,
) : Lambda<Unit>(4), Function4<z.z_2, Int, k0.m_2, Int, Unit> {
    val pagerState: z.i0_2 = pagerState

    override fun invoke(p1: z.z_2, p2: Int, p3: k0.m_2, p4: Int) {
        @Suppress("NAME_SHADOWING")
        val `$composer`: k0.d0_2 = p3 as k0.d0_2
        val itemUnit: OnboardingItemData = items[p2 % items.size] as OnboardingItemData
        if (itemUnit is PlaceholderItemData) {
            `$composer`.a0(458380072)
            `$composer`.u(false)
        } else {
            if (itemUnit is ImageItemData) {
                `$composer`.a0(458380147)
                val homeNavigator: HomeNavigator =
                    `$composer`.l(HomeLocals.LocalHomeNavigator) as HomeNavigator
                // Selection compares pagerState.o() with the raw page index p2, not the wrapped
                // one, so other pages showing the same item do not count as selected.
                val isSelected: Boolean = pagerState.o() == p2
                OnboardingPages.imagePage(
                    itemUnit,
                    PagerActionLambda(scope, p2, pagerState, sourceId, 0),
                    isSelected,
                    HomeServiceClickHandler(homeNavigator, 0),
                    null,
                    `$composer`,
                    0,
                    16,
                )
                `$composer`.u(false)
            } else if (itemUnit is HotspotItemData) {
                `$composer`.a0(458381186)
                val homeNavigator: HomeNavigator =
                    `$composer`.l(HomeLocals.LocalHomeNavigator) as HomeNavigator
                OnboardingPages.hotspotPage(
                    itemUnit,
                    pagerState.o() == p2,
                    PagerActionLambda(scope, p2, pagerState, sourceId, 1),
                    HomeServiceClickHandler(homeNavigator, 1),
                    null,
                    `$composer`,
                    0,
                    16,
                )
                `$composer`.u(false)
            } else {
                `$composer`.a0(458382138)
                `$composer`.u(false)
            }
        }
    }
}
