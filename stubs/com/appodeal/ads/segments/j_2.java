// Stand-in for the Appodeal SDK class com.appodeal.ads.segments.j_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.segments;

public class j_2 {
    public static j_2 c;

    public float a;
    public boolean b;
}
