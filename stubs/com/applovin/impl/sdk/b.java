// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.b (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk;

public class b {
    public static void a(b x) {
    }
}
