// Stand-in for com.inmobi.ads.InMobiAdRequestStatus of the InMobi ads SDK (an AdMob mediation network), which no
// registry here serves: the status of an ad request, handed to the SDK's controller callbacks.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
