// Stand-in for the AppLovin SDK class com.applovin.mediation.nativeAds.MaxNativeAd (not served): only the members this app's code names.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
