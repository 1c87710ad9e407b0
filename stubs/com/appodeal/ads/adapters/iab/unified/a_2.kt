// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.unified.a_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.unified

import app.dispatch.CallbackDispatcher

interface a_2 {
    fun f(packageName: String, callbackDispatcher: CallbackDispatcher)
}
