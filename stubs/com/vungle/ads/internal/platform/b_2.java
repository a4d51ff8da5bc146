// Stand-in for an obfuscated class of the Vungle (Liftoff) ads SDK, which no registry here serves.
// The app's deferred task app/tasks/GenericDispatchTask calls its static step; no ad of this network is ever loaded here, so the step has nothing to do.
package com.vungle.ads.internal.platform;

public class b_2 {
    public static void a(b_2 target, data.PlatformData argument) {
    }
}
