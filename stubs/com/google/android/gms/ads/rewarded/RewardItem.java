// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardItem (not served): only the members this app's code names.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
