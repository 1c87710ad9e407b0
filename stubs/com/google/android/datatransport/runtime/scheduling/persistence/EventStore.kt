// Stand-in for the Google datatransport class com.google.android.datatransport.runtime.scheduling.persistence.EventStore (not served): only the member this app's code names.
package com.google.android.datatransport.runtime.scheduling.persistence

interface EventStore {
    fun cleanUp(): Int
}
