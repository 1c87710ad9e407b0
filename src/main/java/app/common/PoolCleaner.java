/*
 * A runnable whose kind picks what it does: kind 0 does nothing, and any other kind sweeps the
 * registered scheduled executors.
 */
package app.common;

import scheduling.ScheduledPoolRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class PoolCleaner implements Runnable {
    public final int kind;

    public PoolCleaner(int kind) {
        this.kind = kind;
    }

    private void doNothing() {
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                doNothing();
                break;
            default:
                // Copies the keys first, so entries can be removed from the registry during the
                // loop without disturbing the iteration.
                List<ScheduledThreadPoolExecutor> executors = new ArrayList<>(ScheduledPoolRegistry.pools.keySet());
                for (ScheduledThreadPoolExecutor executor : executors) {
                    // Shut-down executors are dropped from the registry. Live ones purge cancelled
                    // tasks from their queues.
                    if (executor.isShutdown()) {
                        ScheduledPoolRegistry.pools.remove(executor);
                    } else {
                        executor.purge();
                    }
                }
                break;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a fixed name.
        switch (kind) {
            case 0:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
