// Stand-in for the Bidon SDK class org.bidon.sdk.ads.interstitial.InterstitialImpl (not served): only the members this app's code names.
package org.bidon.sdk.ads.interstitial;

import android.app.Activity;

public class InterstitialImpl {
    public static void a(InterstitialImpl x, Activity activity) {
    }
}
