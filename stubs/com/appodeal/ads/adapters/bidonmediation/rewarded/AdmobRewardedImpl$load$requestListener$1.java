// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl$load$requestListener$1 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.bidonmediation.rewarded;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdmobRewardedImpl$load$requestListener$1 {
    public static void a(RewardedAd rewardedAd, AdmobRewardedImpl impl) {
    }

    public static void b(AdmobRewardedImpl impl, AdValue adValue) {
    }
}
