// Stand-in for the Appodeal SDK class com.appodeal.ads.z1_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class z1_2 {
    fun a(): CoroutineScope = CoroutineScope(Dispatchers.Default)

    companion object {
        @JvmStatic
        fun f(): z1_2 = z1_2()
    }
}
