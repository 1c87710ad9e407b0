// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.nativeAd.b (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk.nativeAd;

public class b {
    public static void e(b x, AppLovinNativeAdImpl ad) {
    }
}
