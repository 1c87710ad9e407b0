// Stand-in for the greenrobot EventBus role PendingPost, renamed into queue (not served): only the members this app's code names.
package queue

class QueueNode {
    var next: QueueNode? = null
}
