// Stand-in for the Bidon BidMachine adapter class org.bidon.bidmachine.a_2 (obfuscated; not served): only the members this app's code names.
package org.bidon.bidmachine;

import android.content.Context;
import org.bidon.sdk.ads.banner.BannerFormat;
import org.bidon.sdk.auction.models.AdUnit;

public class a_2 {
    public double a;
    public AdUnit b;
    public Context c;
    public BannerFormat d;
    public long e;
    public String f;
}
