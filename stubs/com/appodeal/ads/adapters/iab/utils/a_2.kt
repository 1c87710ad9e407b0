// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.utils.a_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.utils

import android.content.Context
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import org.json.JSONObject

class a_2(handler: Any?, listener: b, context: Context) : UnifiedAdCallbackClickTrackListener {
    override fun onTrackSuccess(response: JSONObject?) {
    }

    override fun onTrackError() {
    }
}
