// Stand-in for the Vungle SDK class com.vungle.ads.internal.executor.e (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.executor;

public class e {
    public static void a() {
    }
    public static void c() {
    }
}
