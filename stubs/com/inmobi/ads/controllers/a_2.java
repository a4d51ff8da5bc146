// Stand-in for an obfuscated ad controller of the InMobi ads SDK (an AdMob mediation network), which no registry
// here serves. The app's deferred tasks (app/tasks) call its static steps; no ad is ever loaded here, so each
// step has nothing to do.
package com.inmobi.ads.controllers;

import com.inmobi.media.la_2;

import java.lang.ref.WeakReference;

public class a_2 {
    public static void b(a_2 controller, la_2 unit) {
    }

    public static void c(a_2 controller, la_2 unit) {
    }

    public static void d(a_2 controller) {
    }

    public static void e(a_2 controller) {
    }

    public static final class f {
        public static void a(a_2 controller) {
        }

        public static void b(a_2 controller) {
        }
    }

    public static final class k {
        public static void a(a_2 controller, WeakReference reference) {
        }

        public static void b(a_2 controller, WeakReference reference) {
        }
    }
}
