// Stand-in for com.unity3d.services.ads.gmascar.managers.BiddingBaseManager of the Unity Ads SDK, which no registry here serves.
// The app's deferred task app/tasks/GenericDispatchTask calls its static step; no ad of this network is ever loaded here, so the step has nothing to do.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void b(BiddingBaseManager target, String argument) {
    }

    public static void c(BiddingBaseManager target, com.unity3d.services.ads.gmascar.models.BiddingSignals argument) {
    }
}
