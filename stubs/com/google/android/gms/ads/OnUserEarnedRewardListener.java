// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.OnUserEarnedRewardListener (not served): only the members this app's code names.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
