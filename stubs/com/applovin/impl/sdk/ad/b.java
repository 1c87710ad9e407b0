// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.ad.b (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b {
    public static Object V(e ad, tl x) {
        return null;
    }
}
