// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam_dynamic;

import android.app.Activity;

public class InternalFullscreenAd {
    public static void i(InternalFullscreenAd x, Activity activity, InternalFullscreenAdPresentListener listener) {
    }
}
