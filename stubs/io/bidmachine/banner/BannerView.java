// Stand-in for the BidMachine SDK class io.bidmachine.banner.BannerView (not served): only the members this app's code names.
package io.bidmachine.banner;

import android.content.Context;

public class BannerView {
    /**
     * Not an Android View in this stub, whereas BidMachine's BannerView is a view that shows the
     * banner.
     */
    public BannerView(Context context) {
    }
}
