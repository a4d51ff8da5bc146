// Stand-in for com.facebook.stetho.Stetho (the Stetho debug bridge, not served here). The real library opens a
// Chrome DevTools socket for inspecting a debuggable app; there is no DevTools host here, so starting it does
// nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
