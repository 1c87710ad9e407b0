// Stand-in for the AppLovin SDK class com.applovin.mediation.nativeAds.MaxNativeAdView (not served): only the members this app's code names.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
    }
    public static void c(MaxNativeAdView x) {
    }
}
