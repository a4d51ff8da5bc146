// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of play-services-ads (AdMob), which
// no registry here serves: the state of each mediation adapter after initialization.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
