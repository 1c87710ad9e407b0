// Stand-in for the Appodeal SDK interface com.appodeal.ads.NativeCallbacks (not served): only the members this app's code names.
package com.appodeal.ads

interface NativeCallbacks {
    fun onNativeLoaded()
}
