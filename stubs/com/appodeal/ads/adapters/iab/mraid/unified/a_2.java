// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.mraid.unified.a_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.mraid.unified;

public class a_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;

    public a_2(Object b, Object c, Object d, String packageName, Object g, Object h, Object i,
            Object j, Object k, Object l, Object m, Object n) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
