// Stand-in for the Vungle SDK class com.vungle.ads.internal.network.e (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.network;

public class e {
    public static void b(e x, String a, String b) {
    }
}
