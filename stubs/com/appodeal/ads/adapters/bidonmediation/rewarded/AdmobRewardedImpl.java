// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.bidonmediation.rewarded;

import com.google.android.gms.ads.rewarded.RewardItem;

public class AdmobRewardedImpl {
    public static void a(AdmobRewardedImpl impl, RewardItem rewardItem) {
    }
}
