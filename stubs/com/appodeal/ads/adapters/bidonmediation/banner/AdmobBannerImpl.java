// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.bidonmediation.banner.AdmobBannerImpl (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.bidonmediation.banner;

import com.appodeal.ads.adapters.bidonmediation.AdmobBannerAuctionParams;
import com.google.android.gms.ads.AdValue;

public class AdmobBannerImpl {
    public static void a(AdmobBannerImpl impl, AdmobBannerAuctionParams params, String value) {
    }

    public static void b(AdmobBannerImpl impl, AdValue adValue) {
    }
}
