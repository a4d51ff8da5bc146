// Stand-in for com.google.android.gms.ads.MobileAds of play-services-ads (AdMob), which no registry here serves:
// initialization finishes at once (no mediation adapters are present) and the listener is told on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus() {
                        @Override
                        public Map<String, AdapterStatus> getAdapterStatusMap() {
                            // Always empty here, while the SDK's map also holds an entry for
                            // MobileAds itself.
                            return Collections.emptyMap();
                        }
                    });
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
