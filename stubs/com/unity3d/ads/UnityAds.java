// Stand-in for com.unity3d.ads.UnityAds of the Unity Ads SDK, which no registry here serves: only the show-completion
// states that app/tasks/GenericDispatchTask passes on.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
