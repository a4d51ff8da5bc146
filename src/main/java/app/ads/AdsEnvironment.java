/*
 * Pairs an Android context with the ads configuration provider so both travel together as one
 * immutable value.
 */
package app.ads;

import android.content.Context;

import config.AdsConfigProvider;

public final class AdsEnvironment {
    public final AdsConfigProvider config;
    public final Context context;

    public AdsEnvironment(Context context, AdsConfigProvider config) {
        this.context = context;
        this.config = config;
    }
}
