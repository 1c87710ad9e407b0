package kotlinx.coroutines

import android.view.View
import app.itemlist.BaseItemListActivity
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * The navigation drawer's item click listener of the items list (an app class under the name it
 * was built with, not part of kotlinx). It hands the clicked item's identifier to the activity.
 */
class a_2(
    private val activity: BaseItemListActivity,
    private val kind: Int,
) : (View?, IDrawerItem<*>, Int) -> Boolean {
    override fun invoke(view: View?, item: IDrawerItem<*>, position: Int): Boolean =
        activity.onDrawerItemSelected(item.identifier)
}
