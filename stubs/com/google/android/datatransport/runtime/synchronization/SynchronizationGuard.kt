// Stand-in for the Google datatransport class com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (not served): only the nested interface this app's code names.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    interface CriticalSection<T> {
        fun execute(): T
    }
}
