// Stand-in for an ad SDK (AdMob adapter) rewarded-ad callback, renamed into app.rewarded (not served): only the members this app's code names.
package app.rewarded

interface RewardedAdCallback {
    val listener: Listener

    interface Listener {
        fun onUserEarnedReward()
    }
}
