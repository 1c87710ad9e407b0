/*
 * One single-thread executor is created with the object and shared by every caller, so tasks run
 * in submission order on that one thread.
 */
package util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Background work that must run in order, one task at a time (such as the purchase sync). */
object AppExecutors {
    private val background: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun background(): Executor = background
}
