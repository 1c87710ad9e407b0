// Stand-in for the AppLovin SDK class com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer (not served): only the members this app's code names.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer x) {
    }
}
