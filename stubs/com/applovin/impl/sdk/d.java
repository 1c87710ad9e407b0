// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.d (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk;

public class d {
    public static void a(d x) {
    }
    public static void c(d x) {
    }
    public static void d(d x, c_2.a_2 event) {
    }
}
