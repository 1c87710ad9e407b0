// Stand-in for the Appodeal SDK class com.appodeal.ads.V2_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class V2_2 {
    public i3_2 c;
}
