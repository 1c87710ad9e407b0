// Stand-in for the Vungle SDK class com.vungle.ads.e (obfuscated; not served): only the members this app's code names.
package com.vungle.ads;

public class e {
    public static void b(com.vungle.ads.internal.executor.e x) {
    }
}
