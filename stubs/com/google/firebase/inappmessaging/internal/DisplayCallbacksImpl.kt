// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl (not served): only the members this app's code names; they do nothing.
package com.google.firebase.inappmessaging.internal

import com.google.android.gms.tasks.TaskCompletionSource

class DisplayCallbacksImpl {
    companion object {
        @JvmStatic
        fun g(callbacks: DisplayCallbacksImpl) {}

        @JvmStatic
        fun h(source: TaskCompletionSource<*>, error: Throwable?): Any? = null

        @JvmStatic
        fun i(callbacks: DisplayCallbacksImpl) {}
    }
}
