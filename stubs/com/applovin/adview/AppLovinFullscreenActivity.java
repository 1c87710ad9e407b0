// Stand-in for the AppLovin SDK class com.applovin.adview.AppLovinFullscreenActivity (not served): only the members this app's code names.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void a(AppLovinFullscreenActivity x) {
    }
    public static void b(AppLovinFullscreenActivity x, Long value) {
    }
}
