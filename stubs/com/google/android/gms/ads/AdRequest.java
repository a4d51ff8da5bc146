// Stand-in for com.google.android.gms.ads.AdRequest of play-services-ads (AdMob), which no registry here serves:
// an ad request built by its Builder; it carries nothing, as the app sets no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
