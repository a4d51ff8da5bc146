// Stand-in for com.google.android.gms.ads.AdView of play-services-ads (AdMob), which no registry here serves:
// the banner view (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
