// Stand-in for the Bidon BidMachine adapter class org.bidon.bidmachine.ext.b (obfuscated; not served): only the members this app's code names.
package org.bidon.bidmachine.ext;

import io.bidmachine.banner.BannerSize;
import org.bidon.sdk.ads.banner.BannerFormat;

public class b {
    public static BannerSize a(BannerFormat format) {
        return null;
    }
}
