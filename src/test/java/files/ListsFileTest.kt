/*
 * Tests saving and loading the history, favourites and watch-later lists as a file through the
 * export/import drawer entry. The companion helpers are shared with other tests. tapDrawer taps a
 * drawer row, choose opens export/import and picks save or load, and answerChooser answers the
 * file chooser with a file backed by streams registered on the content resolver. The ad-free
 * purchase opens the way to the choice, and a stored preference skips the import confirmation.
 * Without them, the rewarded-ad offer shows instead.
 */
package files

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.jalnevo.dictionaries.dictionary7.R
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppStart
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ListsFileTest {
    /**
     * Application context, used for preferences and string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        /** Taps the main list's drawer entry that shows [text]. */
        fun tapDrawer(main: Activity, text: String) {
            val rows = main.findViewById<MaterialDrawerSliderView>(R.id.slider)!!.recyclerView
            (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == text }.performClick()
            // Idling the main looper runs the work the click posted before the caller looks at its
            // results.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Opens export/import from the drawer and chooses to save (0) or load (1). */
        fun choose(main: Activity, choice: Int) {
            tapDrawer(main, main.getString(R.string.menu_export_import))
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, choice, 0)
            val fragments = (main as FragmentActivity).supportFragmentManager
            // After the pick, the app either starts the file chooser or shows a confirmation
            // fragment, and the wait covers both. peek leaves the intent in place for
            // answerChooser to take.
            AppStart.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null || fragments.findFragmentByTag("ConfirmationDialog") != null }
        }

        /** The file chooser answers with [file], kept as the documents provider behind it gives it (none when null). */
        fun answerChooser(main: Activity, file: File?) {
            // A document Uri named after the file. A null file gives a null Uri, so the chooser's
            // answer carries no data.
            val uri = file?.let { Uri.parse("content://com.android.externalstorage.documents/document/" + it.name) }
            // Both suppliers are registered for the same Uri, so the app can write on save and
            // read on load; each call opens a new stream on the file.
            uri?.let { shadowOf(main.contentResolver).registerOutputStreamSupplier(it) { file.outputStream() } }
            uri?.let { shadowOf(main.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
            // The reply is RESULT_OK even when the Uri is null, which drives the app's "no file
            // selected" path.
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    private fun unlockAndStopAsking() {
        // The purchase opens the gate, and confirmImportLists stops the confirmation dialog from
        // showing.
        PreferencesHelper.savePurchase(app, PreferencesHelper.Purchase.DISABLE_ADS, true)
        app.getSharedPreferences("dialog_prefs", 0).edit().putBoolean("confirmImportLists", true).commit()
    }

    /**
     * History and favourites are read from column 0 and watch later from column 1. use closes each
     * cursor once it has been read to the end.
     */
    private fun lists(): List<List<String>> = listOf(RepoItems.historyUrls() to 0, RepoItems.favoritesUrls() to 0, RepoItems.watchLaterList() to 1)
        .map { (cursor, column) -> cursor.use { generateSequence { if (it.moveToNext()) it.getString(column) else null }.toList() } }

    private fun waitForToast(text: String) {
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == text }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exportThenImportRestoresTheLists() {
        unlockAndStopAsking()
        val main = AppStart.launch()
        val db = RepoItems.getDb().sqLiteDatabase!!
        // Takes the first three dictionary urls by _id; List(3) needs at least three rows.
        val urls = db.query("SELECT url FROM dictionary ORDER BY _id LIMIT 3").use { c -> List(3) { c.moveToNext(); c.getString(0) } }
        // History is added as urls[1] and then urls[0], and saved keeps whatever order the app
        // returns, so the import must bring back that same order.
        RepoItems.addHistoryByUrl(urls[1])
        RepoItems.addHistoryByUrl(urls[0])
        RepoItems.addFavorite(urls[2])
        RepoItems.addWatchLaterByLink("https://links.example/breathing")
        val saved = lists()

        val file = File.createTempFile("lists", ".json")
        choose(main, 0)
        answerChooser(main, file)
        // Four items were saved: two history entries, one favourite and one watch-later link.
        waitForToast(app.getString(R.string.lists_saved, 4))
        // Emptying all three lists leaves the loaded file as the only source of the restored data.
        db.execSQL("DELETE FROM history")
        db.execSQL("DELETE FROM watchLater")
        db.execSQL("UPDATE dictionary SET is_favorites=0")
        assertEquals(listOf(emptyList<String>(), emptyList(), emptyList()), lists())

        choose(main, 1)
        answerChooser(main, file)
        waitForToast(app.getString(R.string.lists_loaded, 4))
        // The whole lists are compared, including their order.
        assertEquals(saved, lists())
    }

    @Test
    fun theGateHoldsAPickWithoutAFileSaysSoAndAnUnreadableFileOffersRetry() {
        val main = AppStart.launch()
        // Without a watched ad or the ad-free purchase the rewarded-ad offer comes instead.
        tapDrawer(main, app.getString(R.string.menu_export_import))
        // The offer dialog's message must be the rewarded-ads text; it is dismissed before the
        // gate is opened.
        val offer = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.scanner_active_rewarded_ads_message), offer.findViewById<TextView>(android.R.id.message).text)
        offer.dismiss()

        unlockAndStopAsking()
        choose(main, 0)
        // With no file, save and load each show their own not-selected toast.
        answerChooser(main, null)
        waitForToast(app.getString(R.string.file_not_selected_for_save))
        choose(main, 1)
        answerChooser(main, null)
        waitForToast(app.getString(R.string.file_not_selected_for_load))

        choose(main, 1)
        // A text file that is not a lists file makes loading fail with a dialog whose message
        // begins "The file could not". Its positive button retries by starting
        // ACTION_OPEN_DOCUMENT again.
        answerChooser(main, File.createTempFile("lists", ".txt").apply { writeText("not a lists file") })
        AppStart.waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.startsWith("The file could not") == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(main).nextStartedActivityForResult.intent.action)
    }
}
