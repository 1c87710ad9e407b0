// Stand-in for the gRPC role io.grpc.internal.SharedResourceHolder, renamed into shared (not served): only the members this app's code names.
package shared;

import java.util.concurrent.Executor;

public final class SharedResources {
    private SharedResources() {
    }

    public static Object get(Object resource) {
        return null;
    }

    public static void release(Object resource, Executor instance) {
    }
}
