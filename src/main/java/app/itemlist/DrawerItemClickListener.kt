/*
 * Forwards a drawer click to the activity: only the clicked item's identifier is passed on, and
 * the activity's answer becomes the listener's Boolean result.
 */
package app.itemlist

import android.view.View
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * The navigation drawer's item click listener of the items list. It hands the clicked item's
 * identifier to the activity.
 */
class DrawerItemClickListener(
    private val activity: BaseItemListActivity,
    private val kind: Int,
) : (View?, IDrawerItem<*>, Int) -> Boolean {
    override fun invoke(view: View?, item: IDrawerItem<*>, position: Int): Boolean =
        activity.onDrawerItemSelected(item.identifier)
}
