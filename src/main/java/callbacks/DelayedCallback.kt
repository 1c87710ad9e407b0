/*
 * Lets a Runnable be posted before its work is known; run forwards to whichever callback is set
 * when it fires.
 */
package callbacks

/**
 * A Runnable posted with a delay whose work is set after it is created; run() does nothing while
 * [callback] is null.
 */
class DelayedCallback : Runnable {
    var callback: Runnable? = null

    override fun run() {
        callback?.run()
    }
}
