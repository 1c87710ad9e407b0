// Stand-in for the Unity Ads SDK class com.unity3d.services.ads.operation.load.LoadOperationState (not served): only the members this app's code names.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

public class LoadOperationState {
    public static void b(LoadOperationState x, UnityAds.UnityAdsLoadError error, String message) {
    }
}
