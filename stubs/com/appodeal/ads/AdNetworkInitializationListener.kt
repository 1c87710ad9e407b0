// Stand-in for the Appodeal SDK interface com.appodeal.ads.AdNetworkInitializationListener (not served): only the members this app's code names.
package com.appodeal.ads

import com.appodeal.ads.networking.LoadingError

interface AdNetworkInitializationListener {
    fun onInitializationFinished()

    fun onInitializationFailed(loadingError: LoadingError?)
}
