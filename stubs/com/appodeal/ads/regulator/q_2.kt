// Stand-in for the Appodeal SDK class com.appodeal.ads.regulator.q_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.regulator

interface q_2 {
    fun a(result: Any)
}
