// Stand-in for the Appodeal SDK class com.appodeal.ads.B3 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public final class B3 {
    public static final class d {
        public Object c;
    }
}
