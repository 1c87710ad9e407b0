// Stand-in for the Appodeal SDK class com.appodeal.ads.unified.UnifiedRewardedCallback (not served): only the members this app's code names.
package com.appodeal.ads.unified

abstract class UnifiedRewardedCallback
