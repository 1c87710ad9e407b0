// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.internal.ForegroundNotifier (not served): only the members this app's code names; they do nothing.
package com.google.firebase.inappmessaging.internal

class ForegroundNotifier {
    companion object {
        @JvmStatic
        fun a(notifier: ForegroundNotifier) {}
    }
}
