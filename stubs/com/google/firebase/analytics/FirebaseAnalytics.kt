// Stand-in for the Firebase Analytics class com.google.firebase.analytics.FirebaseAnalytics (not served): the public API this app uses; records what it receives in memory so tests can read it.
package com.google.firebase.analytics

import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics {
    val loggedEvents: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(mutableListOf())

    /**
     * Only appends to loggedEvents in memory. Firebase Analytics sends logged events to its
     * service.
     */
    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
    }
}
