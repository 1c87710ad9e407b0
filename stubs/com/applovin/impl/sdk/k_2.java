// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.k_2 (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk;

public class k_2 {
    public static void b(k_2 x) {
    }
}
