// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl (not served): only the members this app's code names.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
