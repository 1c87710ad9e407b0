// Stand-in for the Appodeal SDK class com.appodeal.ads.I3_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class I3_2 {
    public i3_2 a;

    public i3_2 a() {
        return null;
    }
}
