// Stand-in for the Google datatransport class com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (not served): only the members this app's code names; they do nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class Uploader {
    companion object {
        @JvmStatic
        fun c(uploader: Uploader): Any? = null
    }
}
