// Stand-in for the Google datatransport class com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService (not served): only the members this app's code names; they do nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters

class JobInfoSchedulerService {
    companion object {
        @JvmStatic
        fun a(service: JobInfoSchedulerService, params: JobParameters?) {}
    }
}
