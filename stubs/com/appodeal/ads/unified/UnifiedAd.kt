// Stand-in for the Appodeal SDK class com.appodeal.ads.unified.UnifiedAd (not served): only the members this app's code names.
package com.appodeal.ads.unified

abstract class UnifiedAd {
    fun onHide() {
    }
}
