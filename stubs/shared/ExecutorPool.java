// Stand-in for the gRPC role io.grpc.internal.SharedResourcePool, renamed into shared (not served): only the members this app's code names.
package shared;

public class ExecutorPool {
    public Object resource;
}
