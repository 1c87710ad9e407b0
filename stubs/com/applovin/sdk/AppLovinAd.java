// Stand-in for the AppLovin SDK class com.applovin.sdk.AppLovinAd (not served): only the members this app's code names.
package com.applovin.sdk;

public interface AppLovinAd {
}
