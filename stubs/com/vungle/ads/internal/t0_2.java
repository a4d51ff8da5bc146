// Stand-in for an obfuscated class of the Vungle (Liftoff) ads SDK, which no registry here serves.
// The app's deferred task app/tasks/GenericDispatchTask calls its static step; no ad of this network is ever loaded here, so the step has nothing to do.
package com.vungle.ads.internal;

public class t0_2 {
    public static void a(com.vungle.ads.r0_2 target, com.vungle.ads.v2_2 argument) {
    }
}
