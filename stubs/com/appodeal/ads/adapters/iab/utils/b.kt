// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.utils.b (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.utils

interface b {
    fun a()

    fun b()

    fun b(listener: a_2?)
}
