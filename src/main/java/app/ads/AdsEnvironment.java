package app.ads;

import android.content.Context;

import app.config.AdsConfig;

/**
 * Holds the context and ads configuration together.
 */
public final class AdsEnvironment {
    public final AdsConfig config;
    public final Context context;

    public AdsEnvironment(Context context, AdsConfig config) {
        this.context = context;
        this.config = config;
    }
}
