// Stand-in for the Appodeal SDK class com.appodeal.ads.f2_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public class f2_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);
}
