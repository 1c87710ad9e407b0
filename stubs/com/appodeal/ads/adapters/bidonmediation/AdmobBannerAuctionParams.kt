// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.bidonmediation.AdmobBannerAuctionParams (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.bidonmediation

class AdmobBannerAuctionParams
