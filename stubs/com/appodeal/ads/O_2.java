// Stand-in for the Appodeal SDK class com.appodeal.ads.O_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class O_2 {
    public Object r;

    public Object h() {
        return null;
    }
}
