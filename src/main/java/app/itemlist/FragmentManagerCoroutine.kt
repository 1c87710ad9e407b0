/*
 * Shows the award dialog through the activity's support fragment manager, using AwardDialogHelper.
 */
package app.itemlist

import androidx.fragment.app.FragmentManager
import dialogs.AwardDialogHelper

suspend fun fragmentManagerCoroutine(fragment: BaseItemListActivity) {
    val fm: FragmentManager = fragment.supportFragmentManager
    AwardDialogHelper.show(fm)
}
