// Stand-in for the Appodeal SDK class com.appodeal.ads.analytics.helper.a_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.analytics.helper;

import com.appodeal.ads.j1_2;
import com.appodeal.ads.w2_2;

public class a_2 {
    public static Object a(w2_2 adRequest, j1_2 adUnit) {
        return null;
    }
}
