// Stand-in for the AppLovin SDK class com.applovin.impl.ca (obfuscated; not served): only the members this app's code names.
package com.applovin.impl;

public class ca {
    public static void a(ca x) {
    }
}
