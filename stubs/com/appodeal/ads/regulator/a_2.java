// Stand-in for the Appodeal SDK class com.appodeal.ads.regulator.a_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.regulator;

public class a_2 {
    public static final a_2 a = new a_2();
}
