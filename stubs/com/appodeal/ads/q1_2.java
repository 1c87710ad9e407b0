// Stand-in for the Appodeal SDK class com.appodeal.ads.q1_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class q1_2 {
    public static int b;
    public static boolean d;

    public static boolean e() {
        return d;
    }
}
