/*
 * Adapts an AlwaysFalseLambda to the app bar's navigate-up callback, so onNavigateUp always
 * returns false.
 */
package app.qa.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpListener(val function: AlwaysFalseLambda) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    /**
     * Two adapters are equal when they wrap equal delegates, and hashCode follows the delegate to
     * match.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            result = function == other.functionDelegate
        }
        return result
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    override fun hashCode(): Int = function.hashCode()

    override fun onNavigateUp(): Boolean = function()
}
