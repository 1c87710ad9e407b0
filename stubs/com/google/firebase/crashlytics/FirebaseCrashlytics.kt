// Stand-in for the Firebase Crashlytics class com.google.firebase.crashlytics.FirebaseCrashlytics (not served): the public API this app uses; records what it receives in memory so tests can read it. Sends nothing.
package com.google.firebase.crashlytics

import java.util.Collections

class FirebaseCrashlytics private constructor() {
    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
