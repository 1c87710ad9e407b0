// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.admob.rewarded_video.UnifiedAdmobRewarded (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.admob.rewarded_video;

import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

public class UnifiedAdmobRewarded {
    public static void g(UnifiedRewardedCallback callback, RewardItem rewardItem) {
    }
}
