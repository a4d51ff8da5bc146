// Stand-in for an obfuscated class of the InMobi ads SDK (an AdMob mediation network), which no registry here serves.
// The app's deferred task app/tasks/GenericDispatchTask calls its static step; no ad of this network is ever loaded here, so the step has nothing to do.
package com.inmobi.media;

public class ra_2 {
    public static void a(ra_2 target, ta_2 argument) {
    }
}
