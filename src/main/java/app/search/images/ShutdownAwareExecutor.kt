/*
 * Executor that silently drops commands once shutdown is set. Otherwise it hands each command to
 * the delegate, wrapped in a ShutdownGuardRunnable bound to this executor.
 */
package app.search.images

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ShutdownAwareExecutor(val delegate: Executor) : Executor {

    val shutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdown.get()) {
            return
        }
        val shutdownRunnable = ShutdownGuardRunnable(this, command)
        delegate.execute(shutdownRunnable)
    }

}
