// Stand-in for the Appodeal SDK class com.appodeal.ads.context.k_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.context;

import android.content.Context;

public class k_2 {
    public static final k_2 b = new k_2();

    public Context a;

    public boolean e() {
        return false;
    }
}
