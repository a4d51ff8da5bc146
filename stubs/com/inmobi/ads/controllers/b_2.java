// Stand-in for an obfuscated ad controller of the InMobi ads SDK (an AdMob mediation network), which no registry
// here serves. The app's deferred tasks (app/tasks) call its static callbacks; no ad is ever loaded here, so
// each callback has nothing to do.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class b_2 {
    public static void a(b_2 controller, AdMetaInfo info) {
    }

    public static void b(b_2 controller, AdMetaInfo info) {
    }
}
