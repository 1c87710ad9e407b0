// Stand-in for the Appodeal SDK class com.appodeal.ads.K_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class K_2(configuration: JSONObject?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
