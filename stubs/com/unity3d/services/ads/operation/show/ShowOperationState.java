// Stand-in for com.unity3d.services.ads.operation.show.ShowOperationState of the Unity Ads SDK, which no registry here serves.
// The app's deferred task app/tasks/GenericDispatchTask calls its static step; no ad of this network is ever loaded here, so the step has nothing to do.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState target, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState argument) {
    }

    public static void b(ShowOperationState target, String argument) {
    }
}
