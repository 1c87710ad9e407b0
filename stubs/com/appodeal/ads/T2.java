// Stand-in for the Appodeal SDK class com.appodeal.ads.T2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import com.appodeal.ads.segments.e;

public class T2 {
    public T2 a;
    public e m;
    public String n;
}
