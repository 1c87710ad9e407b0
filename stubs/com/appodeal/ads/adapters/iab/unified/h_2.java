// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.unified.h_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.unified;

public class h_2 {
    public Object h;

    public void c(int position, boolean finished) {
    }
}
