// Stand-in for the AppLovin SDK class com.applovin.impl.u0_2 (obfuscated; not served): only the members this app's code names.
package com.applovin.impl;

public class u0_2 {
    public static void k(u0_2 x) {
    }
}
