// Stand-in for the IAB Open Measurement SDK as AdColony bundles it (com.iab.omid.library.adcolony, not served):
// activation needs an application context; there is no measurement service to start here.
package com.iab.omid.library.adcolony;

import android.content.Context;

public final class Omid {
    private Omid() {
    }

    public static void activate(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
    }
}
