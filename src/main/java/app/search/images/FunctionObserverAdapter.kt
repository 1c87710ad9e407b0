/*
 * Wraps a one-argument function as a LiveData Observer and passes each changed value to it through
 * an unchecked cast, so a plain lambda can be registered as an observer.
 */
package app.search.images

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(private val function: Function1<*, *>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, Any?>).invoke(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Equality and hashCode both follow the wrapped function, so two adapters over the same
     * function compare equal; any Observer that is also a FunctionAdapter is compared by its
     * delegate.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
