// Stand-in for the Appodeal SDK class com.appodeal.ads.t3_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import com.appodeal.ads.networking.LoadingError;

public class t3_2 {
    public j1_2 f;
    public w2_2 c;
    public i3_2 h;

    public void a(LoadingError error) {
    }
}
