/*
 * Reports a lazy layout's scroll position as a single float, read from a list state when kind is 0
 * and from an onboarding pager state for any other kind. The state passed in must match kind, or
 * the cast throws ClassCastException.
 */
package lazylist;

import androidx.compose.foundation.lazy.layout.f0_2;

import onboarding.OnboardingPagerState;
import snapshot.SnapshotIntState;
import state.LazyStateHolder;

public final class ScrollOffsetProvider implements f0_2 {
    public ScrollOffsetProvider(LazyStateHolder state, boolean reverse, int kind) {
        this.kind = kind;
        this.state = state;
        this.reverse = reverse;
    }

    public final LazyStateHolder state;
    public final boolean reverse;
    public final int kind;

    // Position as the item index plus the scroll offset scaled down into the fraction.
    public final float a() {
        switch (this.kind) {
            case 0:
                y.d0_2 lazyListState = (y.d0_2) this.state;
                float listIndex = lazyListState.a.getIndex();
                // Example: index 3 with offset 25000 gives 3 + 25000 / 100000 = 3.25. Float
                // division keeps the fraction, and an offset of 100000 or more reaches past the
                // next index.
                return listIndex + ((SnapshotIntState) lazyListState.a.offsetState).getIntValue() / 100000.0f;
            default:
                OnboardingPagerState onboardingPagerState = (OnboardingPagerState) this.state;
                float pagerIndex = onboardingPagerState.scrollState.indexState.getIntValue();
                return pagerIndex + onboardingPagerState.scrollState.offsetState.getIntValue() / 100000.0f;
        }
    }
}
