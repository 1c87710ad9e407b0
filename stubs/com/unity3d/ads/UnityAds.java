// Stand-in for the Unity Ads SDK class com.unity3d.ads.UnityAds (not served): only the members this app's code names.
package com.unity3d.ads;

public class UnityAds {
    /**
     * A plain class with no values in this stub, whereas Unity Ads declares UnityAdsLoadError as
     * an enum.
     */
    public static class UnityAdsLoadError {
    }
    public static class UnityAdsInitializationError {
    }
}
