// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of play-services-ads (AdMob), which no registry here serves:
// a load succeeds at once and hands its callback, on the main looper, an ad for that unit id.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.MainLooper;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd implements FullScreenShow.Source {
    private final String adUnitId;
    private final FullScreenShow fullScreenShow = new FullScreenShow();
    private FullScreenContentCallback fullScreenContentCallback;

    protected RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** The reward granted, to the listener, once the ad has played to the end (before it is dismissed). */
    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        fullScreenShow.show(this, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUserEarnedReward(getRewardItem());
                }
            }
        });
    }

    public RewardItem getRewardItem() {
        return new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return adUnitId;
            }
        };
    }
}
