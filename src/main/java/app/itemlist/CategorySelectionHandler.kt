package app.itemlist

import app.core.DelayedLaunchLambda
import com.sylerel.medical.app.data.models.CategoryInfo
import catalog.CategoryId

/**
 * Selection callback lambda for ItemsListActivity.
 *
 * @param kind which callback to invoke (0 category id, any other value category info)
 */
class CategorySelectionHandler(
    private val callback: DelayedLaunchLambda,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        // The cast must match kind: kind 0 expects a CategoryId, any other kind a CategoryInfo, or
        // it throws ClassCastException.
        when (kind) {
            0 -> callback.invoke(arg as CategoryId)
            else -> callback.invoke(arg as CategoryInfo)
        }
    }
}
