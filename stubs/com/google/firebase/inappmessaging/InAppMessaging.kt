// Stand-in for the Firebase In-App Messaging KTX extension Firebase.inAppMessaging (not served): one shared recording FirebaseInAppMessaging.
package com.google.firebase.inappmessaging

import com.google.firebase.Firebase

private val sharedInAppMessaging = FirebaseInAppMessaging()

val Firebase.inAppMessaging: FirebaseInAppMessaging
    get() = sharedInAppMessaging
