// Stand-in for the Appodeal SDK class com.appodeal.ads.w2_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class w2_2 {
    public Object h() {
        return null;
    }
}
