// Stand-in for the AppLovin SDK class com.applovin.mediation.adapters.AppLovinAdapterAdViewListener (not served): only the members this app's code names.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener x, AppLovinAd ad) {
    }
}
