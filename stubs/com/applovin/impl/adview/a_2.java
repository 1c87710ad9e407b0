// Stand-in for the AppLovin SDK class com.applovin.impl.adview.a_2 (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void n(a_2 x, String a, String b) {
    }
    public static void o(a_2 x, AppLovinAd ad) {
    }
    public static void a(a_2 x, MotionEvent event) {
    }
    public static void t(a_2 x, WebView webView) {
    }
}
