// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.FirebaseInAppMessaging (not served): the public API this app uses; records what it receives in memory so tests can read it. Displays nothing.
package com.google.firebase.inappmessaging

import java.util.Collections

class FirebaseInAppMessaging {
    val triggeredEvents: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Volatile
    private var messagesSuppressed: Boolean = false

    fun setMessagesSuppressed(areMessagesSuppressed: Boolean) {
        messagesSuppressed = areMessagesSuppressed
    }

    fun areMessagesSuppressed(): Boolean = messagesSuppressed

    fun triggerEvent(eventName: String) {
        triggeredEvents.add(eventName)
    }
}
