// Stand-in for the Bidon BidMachine adapter class org.bidon.bidmachine.impl.b (obfuscated; not served): only the members this app's code names.
package org.bidon.bidmachine.impl;

import io.bidmachine.banner.BannerRequest;
import org.bidon.sdk.stats.models.BidType;

public class b implements BannerRequest.AdRequestListener {
    public b(c_2 source, BidType bidType) {
    }
}
