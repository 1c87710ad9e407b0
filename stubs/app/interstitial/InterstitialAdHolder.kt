// Stand-in for an ad SDK (AdMob adapter) interstitial holder, renamed into app.interstitial (not served): only the members this app's code names.
package app.interstitial

interface InterstitialAdHolder
