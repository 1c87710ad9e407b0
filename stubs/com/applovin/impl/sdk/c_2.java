// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.c_2 (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk;

public class c_2 {
    public interface b {
        void a(a_2 event);
    }
    public static class a_2 {
    }
}
