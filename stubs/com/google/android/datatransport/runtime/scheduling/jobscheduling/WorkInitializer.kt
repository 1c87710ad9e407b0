// Stand-in for the Google datatransport class com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer (not served): only the members this app's code names; they do nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class WorkInitializer {
    companion object {
        @JvmStatic
        fun a(initializer: WorkInitializer): Any? = null

        @JvmStatic
        fun b(initializer: WorkInitializer) {}
    }
}
