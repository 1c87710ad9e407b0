// Stand-in for an ad SDK (AdMob adapter) rewarded-interstitial callback, renamed into app.rewardedinterstitial (not served): only the members this app's code names.
package app.rewardedinterstitial

import app.rewarded.RewardedAdCallback

interface RewardedInterstitialAdCallback {
    val listener: RewardedAdCallback.Listener
}
