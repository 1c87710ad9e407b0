// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.utils.k_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.utils;

import android.content.Context;

public class k_2 {
    public static void g(Context context, String url, Runnable onDone) {
    }
}
