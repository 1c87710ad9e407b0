// Stand-in for the Appodeal SDK class com.appodeal.ads.segments.l_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.segments;

import org.json.JSONObject;

public class l_2 {
    public long a;

    public l_2(JSONObject json) {
    }

    public void a() {
    }
}
