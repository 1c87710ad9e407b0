// Stand-in for an ad SDK (AdMob adapter) rewarded-ad holder, renamed into app.rewarded (not served): only the members this app's code names.
package app.rewarded

interface RewardedAdHolder
