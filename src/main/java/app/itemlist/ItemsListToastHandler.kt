package app.itemlist

import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity

/**
 * Toast handler lambda for ItemsListActivity.
 *
 * @param kind which toast handler to invoke
 */
class ItemsListToastHandler(
    private val activity: ItemsListActivity,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(arg: String) {
        // Both branches make the same call, so every kind passes arg through unchanged.
        when (kind) {
            0 -> AppServices.showToast(MyApplication.shared, arg)
            else -> AppServices.showToast(MyApplication.shared, arg)
        }
    }
}
