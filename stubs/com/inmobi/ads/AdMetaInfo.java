// Stand-in for com.inmobi.ads.AdMetaInfo of the InMobi ads SDK (an AdMob mediation network), which no registry
// here serves: the meta info of a loaded ad, handed to the SDK's controller callbacks. Nothing loads one here.
package com.inmobi.ads;

public class AdMetaInfo {
}
