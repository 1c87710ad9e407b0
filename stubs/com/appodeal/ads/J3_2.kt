// Stand-in for the Appodeal SDK class com.appodeal.ads.J3_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class J3_2(debugNetwork: z1_2?, adType: Any?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
