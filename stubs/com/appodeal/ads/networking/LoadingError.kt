// Stand-in for the Appodeal SDK enum com.appodeal.ads.networking.LoadingError (not served): only the members this app's code names.
package com.appodeal.ads.networking

enum class LoadingError {
    IncorrectAdunit,
    InternalError,
}
