// Stand-in for com.google.android.gms.ads.rewarded.RewardItem of play-services-ads (AdMob), which no registry here
// serves: the reward a rewarded ad grants when watched to the end.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
