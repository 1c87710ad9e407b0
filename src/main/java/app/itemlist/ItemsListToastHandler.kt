package app.itemlist

import com.appodeal.ads.utils.reflection.a_2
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
            0 -> a_2.h(MyApplication.shared, arg)
            else -> a_2.h(MyApplication.shared, arg)
        }
    }
}
