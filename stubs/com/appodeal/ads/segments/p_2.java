// Stand-in for the Appodeal SDK class com.appodeal.ads.segments.p_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.segments;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public static final List<l_2> c = new ArrayList<>();
    public static l_2 f;

    public static String b() {
        return null;
    }

    public static void a(Context context, r_2 listener) {
    }
}
