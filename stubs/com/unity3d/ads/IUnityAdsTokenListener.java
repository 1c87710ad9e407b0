// Stand-in for the Unity Ads SDK class com.unity3d.ads.IUnityAdsTokenListener (not served): only the members this app's code names.
package com.unity3d.ads;

/**
 * Declares no methods in this stub, whereas Unity Ads declares onUnityAdsTokenReady, which
 * receives the token.
 */
public interface IUnityAdsTokenListener {
}
