// Stand-in for an ad SDK (AdMob adapter) rewarded-interstitial holder, renamed into app.rewardedinterstitial (not served): only the members this app's code names.
package app.rewardedinterstitial

interface RewardedInterstitialAdHolder
