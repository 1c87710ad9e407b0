/*
 * Wraps queued work so that the executor's shutdown flag is checked when the work runs, not when
 * it is queued.
 */
package app.search.images

/**
 * Runs [command] only while [executor] is not shut down, so work queued before the shutdown is
 * skipped when its turn comes.
 */
class ShutdownGuardRunnable(
    private val executor: ShutdownAwareExecutor,
    private val command: Runnable,
) : Runnable {
    override fun run() {
        if (executor.shutdown.get()) {
            return
        }
        command.run()
    }
}
