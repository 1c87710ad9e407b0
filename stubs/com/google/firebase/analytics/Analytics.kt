// Stand-in for the Firebase Analytics KTX extensions Firebase.analytics and logEvent(name) { param(..) } (not served): one shared recording FirebaseAnalytics.
package com.google.firebase.analytics

import com.google.firebase.Firebase

private val sharedAnalytics = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = sharedAnalytics

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    logEvent(name, builder.bundle)
}
