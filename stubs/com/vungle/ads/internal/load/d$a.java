// Stand-in for the Vungle SDK class com.vungle.ads.internal.load.d$a (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.load;

import calls.ApiCall;

public class d$a {
    public static void a(d x, Throwable error, ApiCall call) {
    }
    public static void b(d x, ApiCall call, com.vungle.ads.internal.network.d response) {
    }
}
