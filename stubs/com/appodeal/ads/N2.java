// Stand-in for the Appodeal SDK class com.appodeal.ads.N2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class N2 {
    public float f;
    public float g;
    public String h;
    public String i;
    public String b;
    public String c;
    public String d;
    public String e;

    private static final N2 instance = new N2();

    public static N2 a() {
        return instance;
    }
}
