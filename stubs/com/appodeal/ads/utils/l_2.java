// Stand-in for the Appodeal SDK class com.appodeal.ads.utils.l_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.utils;

public class l_2 {
    public void d() {
    }
}
