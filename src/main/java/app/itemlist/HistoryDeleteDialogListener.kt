package app.itemlist

import android.content.DialogInterface
import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import storage.AppDatabase
import storage.ListUpdateEvent
import utils.ExceptionUtils

/**
 * Dialog click listener for alert dialogs.
 *
 * @param kind which dialog action to handle (0 secondary action, 1 close, 2 clear history, any other value clear watch later)
 */
class HistoryDeleteDialogListener(
    private val fragment: BaseItemListActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> fragment.viewModel.onSecondaryAction()
            1 -> {
                dialog.cancel()
                fragment.finish()
            }
            2 -> {
                // A failure while opening, deleting or refreshing is caught and its message passed
                // to AppServices.showToast; the dialog is dismissed either way.
                try {
                    val dao = AppServices.container().databaseHolder.obtainDatabase() as AppDatabase
                    dao.ensureOpen()
                    // The statement has no WHERE clause, so every row of history is removed.
                    val query = String.format("delete from  %s", "history")
                    dao.database!!.execSQL(query)
                    TrackerUtils.clearHistory()
                    // The adapter refreshes only after the delete succeeds; a throw skips it.
                    fragment.listAdapter!!.update(ListUpdateEvent(null, null))
                } catch (e: Exception) {
                    AppServices.showToast(MyApplication.shared, ExceptionUtils.toMessage(e))
                }
                dialog.dismiss()
            }
            else -> {
                try {
                    val dao = AppServices.container().databaseHolder.obtainDatabase() as AppDatabase
                    dao.ensureOpen()
                    // Same steps as kind 2, but this empties the watchLater table.
                    val query = String.format("delete from  %s", "watchLater")
                    dao.database!!.execSQL(query)
                    fragment.listAdapter!!.update(ListUpdateEvent(null, null))
                } catch (e: Exception) {
                    AppServices.showToast(MyApplication.shared, ExceptionUtils.toMessage(e))
                }
                dialog.dismiss()
            }
        }
    }
}
