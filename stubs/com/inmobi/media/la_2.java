// Stand-in for an obfuscated class of the InMobi ads SDK (an AdMob mediation network), which no registry here
// serves: the ad unit that the SDK's controller a_2 is handed. Nothing creates one here.
package com.inmobi.media;

public class la_2 {
    /** A step app/tasks/GenericDispatchTask defers; with no ad unit here it has nothing to do. */
    public static void a(la_2 unit, String argument) {
    }
}
