// Stand-in for the Unity Ads SDK class com.unity3d.services.core.webview.WebView (not served): only the members this app's code names.
package com.unity3d.services.core.webview;

import android.webkit.ValueCallback;

public class WebView {
    public static void a(WebView x, String script, ValueCallback<String> callback) {
    }
}
