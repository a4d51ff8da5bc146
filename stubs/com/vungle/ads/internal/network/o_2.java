// Stand-in for an obfuscated class of the Vungle (Liftoff) ads SDK, which is not served here. The app's DI
// module registers it as a factory built from the application and a kind; nothing in the app resolves it.
package com.vungle.ads.internal.network;

import android.app.Application;

public final class o_2 {
    public o_2(Application application, int kind) {
    }
}
