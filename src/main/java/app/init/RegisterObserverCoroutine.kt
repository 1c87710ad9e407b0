/*
 * Adds the given split installer as an observer of the supplied owner's lifecycle.
 */
package app.init

import app.splitinstall.SplitInstaller
import androidx.lifecycle.LifecycleOwner

class RegisterObserverCoroutine(
    private val scope: LifecycleOwner,
    private val observer: SplitInstaller,
) {

    fun register() {
        scope.lifecycle.addObserver(observer)
    }
}
