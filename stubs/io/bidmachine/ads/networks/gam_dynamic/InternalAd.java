// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam_dynamic.InternalAd (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam_dynamic;

import android.content.Context;

public class InternalAd {
    public static void e(InternalAd x, Context context, InternalLoadListener listener) {
    }
}
