/*
 * Hands out EventBus's default instance; both accessors return that same shared object.
 */
package eventbus

import org.greenrobot.eventbus.EventBus

/** The app's event bus; every caller posts to and registers with the same default instance. */
object EventBusHolder {
    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun instance(): EventBus = getInstance()
}
