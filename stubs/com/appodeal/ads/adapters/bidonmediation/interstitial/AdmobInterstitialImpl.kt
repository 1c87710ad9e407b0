// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.bidonmediation.interstitial

class AdmobInterstitialImpl
