// Stand-in for the Appodeal SDK class com.appodeal.ads.j1_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import com.appodeal.ads.context.k_2;

public class j1_2 {
    public void i() {
    }

    public void b(k_2 contextProvider, w2_2 adRequest, Object loadListener) {
    }
}
