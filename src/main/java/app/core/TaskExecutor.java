/*
 * Runs tasks on one of two backends chosen by the constructor: a fixed-size thread pool sized to
 * the CPU count, or an executor borrowed lazily from a shared resource pool. The process-wide
 * instance from getInstance uses the thread pool. For the borrowed backend, shutdown hands the
 * executor back, and the next execute borrows again.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Preconditions;

import shared.ExecutorPool;
import shared.SharedResources;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor implements Executor {
    // mode 0: ThreadPoolExecutor; mode 1: ExecutorPool
    public final Object pool;
    public Executor fallbackExecutor;
    // 0 = own thread pool, otherwise executor taken from the shared pool
    public final int mode;

    public TaskExecutor(ExecutorPool objectPool) {
        this.mode = 1;
        this.pool = Preconditions.checkNotNull(objectPool, "executorPool");
    }

    public static volatile TaskExecutor instance;

    public TaskExecutor() {
        this.mode = 0;
        fallbackExecutor = Executors.newSingleThreadExecutor();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Core and maximum size are equal and the queue is unbounded, so with 8 processors at most
        // 8 threads run and further tasks wait in the queue.
        this.pool = new ThreadPoolExecutor(availableProcessors, availableProcessors, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        Runtime.getRuntime().addShutdownHook(new Thread(new SwitchRunnable(this, 0)));
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, even when first
     * calls happen concurrently.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public static void postToMainThread(Runnable runnable) {
        // Creates a new main-looper Handler on each call. The runnable runs later on the main
        // thread, not inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                ((ThreadPoolExecutor) pool).execute(runnable);
                return;
            default: {
                Executor executor;
                // The lock keeps concurrent callers from borrowing twice. The task itself is
                // handed over outside the lock, so one slow execute does not block other callers.
                synchronized (this) {
                    if (fallbackExecutor == null) {
                        // Fails with NullPointerException if the shared pool hands back null.
                        fallbackExecutor = Preconditions.checkNotNull((Executor) SharedResources.get(((ExecutorPool) pool).resource), "%s.getObject()",
                                fallbackExecutor);
                    }
                    executor = fallbackExecutor;
                }
                executor.execute(runnable);
                return;
            }
        }
    }

    public synchronized void shutdown() {
        // Only mode 1 borrows its executor; mode 0's pools are stopped by the shutdown hook.
        if (mode != 0 && fallbackExecutor != null) {
            SharedResources.release(((ExecutorPool) pool).resource, fallbackExecutor);
            fallbackExecutor = null;
        }
    }

}
