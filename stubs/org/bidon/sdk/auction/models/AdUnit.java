// Stand-in for the Bidon SDK class org.bidon.sdk.auction.models.AdUnit (not served): only the members this app's code names.
package org.bidon.sdk.auction.models;

import org.bidon.sdk.stats.models.BidType;

public class AdUnit {
    public BidType getBidType() {
        // Always null; Bidon's AdUnit returns its bid type.
        return null;
    }
}
