// Stand-in for the Google datatransport class com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver (not served): only the members this app's code names; they do nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class AlarmManagerSchedulerBroadcastReceiver {
    companion object {
        @JvmStatic
        fun a() {}
    }
}
