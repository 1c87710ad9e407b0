// Stand-in for the androidx class androidx.work.impl.WorkerUpdater (not in served work 2.7.1): only the obfuscated member this app's code names.
package androidx.work.impl;

import androidx.work.WorkRequest;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerUpdater {
    private WorkerUpdater() {
    }

    public static void b(SettableFuture<?> future, WorkManagerImpl workManager, WorkRequest workRequest) {
    }
}
