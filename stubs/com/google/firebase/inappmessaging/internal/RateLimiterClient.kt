// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.internal.RateLimiterClient (not served): only the members this app's code names; they do nothing.
package com.google.firebase.inappmessaging.internal

class RateLimiterClient {
    companion object {
        @JvmStatic
        fun c(client: RateLimiterClient, error: Throwable) {}
    }
}
