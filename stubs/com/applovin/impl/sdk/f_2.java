// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.f_2 (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk;

public class f_2 {
    public static void a(f_2 x) {
    }
}
