// Stand-in for the Appodeal SDK class com.appodeal.ads.a2_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import android.os.Handler;

public class a2_2 {
    public static Handler a;
}
