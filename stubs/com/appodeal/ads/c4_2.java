// Stand-in for the Appodeal SDK class com.appodeal.ads.c4_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class c4_2 {
    public static void d() {
    }
}
