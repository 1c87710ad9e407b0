// Stand-in for the Google datatransport class com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore (not served): only the member this app's code names.
package com.google.android.datatransport.runtime.scheduling.persistence

interface ClientHealthMetricsStore {
    fun loadClientMetrics(): Any?
}
