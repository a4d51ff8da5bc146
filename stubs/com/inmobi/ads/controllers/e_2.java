// Stand-in for an obfuscated ad controller of the InMobi ads SDK (an AdMob mediation network), which no registry
// here serves. The app's deferred tasks (app/tasks) call its static callbacks; no ad is ever loaded here, so
// each callback has nothing to do.
package com.inmobi.ads.controllers;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.Map;

public class e_2 {
    public static void w(e_2 controller) {
    }

    public static void v(e_2 controller) {
    }

    public static void p(e_2 controller) {
    }

    public static void t(e_2 controller, Map extras) {
    }

    public static void s(e_2 controller, Map extras) {
    }

    public static void l(e_2 controller, InMobiAdRequestStatus status) {
    }

    public static void r(e_2 controller, InMobiAdRequestStatus status) {
    }

    public static void m(e_2 controller, String argument) {
    }
}
