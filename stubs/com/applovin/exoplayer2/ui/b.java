// Stand-in for the AppLovin SDK class com.applovin.exoplayer2.ui.b (obfuscated; not served): only the members this app's code names.
package com.applovin.exoplayer2.ui;

public class b {
    public static void b(b x) {
    }
}
