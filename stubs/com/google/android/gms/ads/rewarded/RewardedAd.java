// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of play-services-ads (AdMob), which no registry here serves:
// a load succeeds at once and hands its callback, on the main looper, an ad for that unit id.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.MainLooper;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenShow {
    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback) {
        // The load always succeeds here, whereas AdMob may call onAdFailedToLoad instead.
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    /** The reward granted, to the listener, once the ad has played to the end (before it is dismissed). */
    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        showOnce(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUserEarnedReward(getRewardItem());
                }
            }
        });
    }

    public RewardItem getRewardItem() {
        // Amount 1 and type the unit id here, whereas AdMob takes both from the unit's reward
        // settings.
        return new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return getAdUnitId();
            }
        };
    }
}
