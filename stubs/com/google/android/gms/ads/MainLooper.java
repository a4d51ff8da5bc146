// Part of the stand-in for play-services-ads (AdMob), which no registry here serves: the SDK answers its callers
// on the main thread, so the stand-in posts its callbacks to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainLooper {
    private static Handler handler;

    private MainLooper() {
    }

    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
