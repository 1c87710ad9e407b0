// Stand-in for the Firebase Crashlytics class com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator (not served): only the obfuscated member this app's code names; it does nothing.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task

class SessionReportingCoordinator {
    companion object {
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<*>): Any? = null
    }
}
