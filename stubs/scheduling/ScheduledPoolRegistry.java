// Stand-in for the RxJava role io.reactivex.internal.schedulers.SchedulerPoolFactory, renamed into scheduling (not served): only the members this app's code names.
package scheduling;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledPoolRegistry {
    public static final Map<ScheduledThreadPoolExecutor, Object> pools = new ConcurrentHashMap<>();

    private ScheduledPoolRegistry() {
    }
}
