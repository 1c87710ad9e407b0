// Stand-in for the Bidon BidMachine adapter class org.bidon.bidmachine.impl.c_2 (obfuscated; not served): only the members this app's code names.
package org.bidon.bidmachine.impl;

import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerView;
import org.bidon.sdk.adapter.AdEvent;
import org.bidon.sdk.ads.banner.BannerFormat;
import org.bidon.sdk.stats.StatisticsCollector;

public class c_2 {
    public StatisticsCollector c;
    public BannerRequest d;
    public BannerView e;
    public BannerFormat f;

    public void emitEvent(AdEvent event) {
    }
}
