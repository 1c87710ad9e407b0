// Stand-in for the Appodeal SDK class com.appodeal.ads.G_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class G_2 {
    public O_2 v;
}
