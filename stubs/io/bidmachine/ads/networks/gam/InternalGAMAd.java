// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam.InternalGAMAd (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam;

import android.content.Context;

public class InternalGAMAd {
    public static void b(InternalGAMAd x, Context context, InternalLoadListener listener) {
    }
}
