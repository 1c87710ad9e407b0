// Stand-in for the Bidon SDK class org.bidon.sdk.ads.banner.BannerManager$showAd$1$2 (obfuscated; not served): only the members this app's code names.
package org.bidon.sdk.ads.banner;

public class BannerManager$showAd$1$2 {
    public static void a(BannerView view, BannerManager manager) {
    }
}
