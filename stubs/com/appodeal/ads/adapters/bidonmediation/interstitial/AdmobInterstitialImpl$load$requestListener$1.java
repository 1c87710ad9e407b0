// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl$load$requestListener$1 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.bidonmediation.interstitial;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdmobInterstitialImpl$load$requestListener$1 {
    public static void a(InterstitialAd interstitialAd, AdmobInterstitialImpl impl) {
    }

    public static void b(AdmobInterstitialImpl impl, AdValue adValue) {
    }
}
