// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener of play-services-ads (AdMob), which no
// registry here serves.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
