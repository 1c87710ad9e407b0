// Stand-in for the gRPC role SynchronizationContext.ManagedRunnable, renamed into rpc (not served): only the members this app's code names.
package rpc

class TaskRunnable {
    val started: Boolean = false
    var cancelled: Boolean = false
}
