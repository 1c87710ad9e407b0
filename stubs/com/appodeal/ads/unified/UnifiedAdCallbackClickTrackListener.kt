// Stand-in for the Appodeal SDK interface com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener (not served): only the members this app's code names.
package com.appodeal.ads.unified

import org.json.JSONObject

interface UnifiedAdCallbackClickTrackListener {
    fun onTrackSuccess(response: JSONObject?)

    fun onTrackError()
}
