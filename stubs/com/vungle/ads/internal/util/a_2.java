// Stand-in for the Vungle SDK class com.vungle.ads.internal.util.a_2 (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.util;

public class a_2 {
    public static void a(a_2 x) {
    }
}
