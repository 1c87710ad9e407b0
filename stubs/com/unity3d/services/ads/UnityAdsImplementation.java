// Stand-in for the Unity Ads SDK class com.unity3d.services.ads.UnityAdsImplementation (not served): only the members this app's code names.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsTokenListener listener) {
    }
}
