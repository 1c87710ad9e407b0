// Stand-in for the Appodeal SDK class com.appodeal.ads.segments.r_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.segments;

public class r_2 {
    public static final r_2 c = new r_2();
}
