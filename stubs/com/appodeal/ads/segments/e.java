// Stand-in for the Appodeal SDK class com.appodeal.ads.segments.e (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.segments;

public class e {
    public static final e i = new e();
}
