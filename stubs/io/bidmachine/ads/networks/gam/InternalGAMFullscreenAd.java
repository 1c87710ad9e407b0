// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam;

import android.app.Activity;

public class InternalGAMFullscreenAd {
    public static void h(InternalGAMFullscreenAd x, Activity activity, InternalGAMFullscreenAdPresentListener listener) {
    }
}
