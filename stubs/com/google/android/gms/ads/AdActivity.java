// Stand-in for com.google.android.gms.ads.AdActivity of play-services-ads (AdMob), which no registry here serves:
// the activity a full-screen ad runs in. The stand-in ads never open it; the app only tests for it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
