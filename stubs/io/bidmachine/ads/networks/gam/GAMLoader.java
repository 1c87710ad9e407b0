// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam.GAMLoader (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.AdsFormat;

public class GAMLoader {
    public interface b {
    }
    public static class a_2 {
        public static void a(a_2 x, AdsFormat format, b callback) {
        }
    }
}
