// Stand-in for the Bidon SDK class org.bidon.sdk.ads.banner.BannerManager$showAd$1$1 (obfuscated; not served): only the members this app's code names.
package org.bidon.sdk.ads.banner;

import org.bidon.sdk.config.BidonError;

public class BannerManager$showAd$1$1 {
    public static void b(BannerManager manager, BidonError error) {
    }
}
