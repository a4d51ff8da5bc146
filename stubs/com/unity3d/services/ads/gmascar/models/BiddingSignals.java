// Stand-in for com.unity3d.services.ads.gmascar.models.BiddingSignals of the Unity Ads SDK, which no registry here serves: a type that app/tasks/GenericDispatchTask passes to
// the SDK's steps; nothing creates one here.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
