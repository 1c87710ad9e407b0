/*
 * Exports the user's history, favourites and watch-later lists to a JSON file the user creates,
 * and imports such a file by adding each url to the lists. Both screens register a document picker
 * at construction and do the file and database work on the IO dispatcher through entriesOrError.
 * They then toast the number of entries handled, and a failure shows an error dialog whose Retry
 * opens the picker again.
 */
package files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialogs.ErrorDialogFragment
import app.dialogs.confirmIfNeeded
import app.dispatch.CallbackAdapter
import app.dispatch.CallbackDispatcher
import app.itemlist.BaseItemListActivity
import app.preview.ActionItem
import com.google.gson.Gson
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.databases.RepoItems
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ListUpdateEvent
import utils.ExceptionUtils

/** The user's lists as their file holds them: article urls (history, favourites) and link urls (watch later). */
class ListsFile(val history: List<String>?, val favorites: List<String>?, val watchLater: List<String>?)

/**
 * Reads one column of every remaining row into a list and closes the cursor; an empty cursor gives
 * an empty list.
 */
private fun Cursor.strings(column: Int): List<String> = use { generateSequence { if (it.moveToNext()) it.getString(column) else null }.toList() }

@Suppress("UNCHECKED_CAST")
private fun Fragment.picker(callback: Any, intent: Intent): () -> Unit {
    // Registration has to happen before the fragment is created, which is why callers do it in
    // property initializers; the returned function only launches the picker.
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback as ActivityResultCallback<ActivityResult>)
    return { launcher.launch(intent.addCategory(Intent.CATEGORY_OPENABLE).setType("application/json")) }
}

/**
 * Runs [work] off the main thread and gives its count of entries; a failure instead shows [failed] with its
 * reason in an error dialog whose Retry picks a file again.
 */
private suspend fun Fragment.entriesOrError(failed: Int, retry: () -> Unit, work: (Context) -> Int): Int? = try {
    val context = requireContext()
    withContext(Dispatchers.IO) { work(context) }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ErrorDialogFragment().also {
        // The failed string gets the exception's message as its format argument, and null is
        // returned so the caller skips its success message.
        it.arguments = bundleOf("errorMessage" to getString(failed, ExceptionUtils.toMessage(e)))
        it.onRetry = { retry() }
    }.show(parentFragmentManager, "listsFileError")
    null
}

/** Saves the history, favourites and watch later to a file the user picks. */
class ExportListsScreen : ActionItem() {
    val pick = picker(CallbackAdapter(this, 0), Intent(Intent.ACTION_CREATE_DOCUMENT).putExtra(Intent.EXTRA_TITLE, "dictionary-lists.json"))

    override suspend fun saveToUri(uri: Uri) {
        entriesOrError(R.string.lists_save_failed, pick) { context ->
            val lists = ListsFile(RepoItems.historyUrls().strings(0), RepoItems.favoritesUrls().strings(0), RepoItems.watchLaterList().strings(1))
            // Mode wt truncates an existing file, so a shorter export leaves no old bytes behind.
            context.contentResolver.openOutputStream(uri, "wt")!!.writer().use { it.write(Gson().toJson(lists)) }
            // The count is the total of the three lists; for example, 3 history, 2 favourites and
            // 1 link give 6.
            lists.history!!.size + lists.favorites!!.size + lists.watchLater!!.size
        }?.let { showMessage(getString(R.string.lists_saved, it)) }
    }
}

/** Adds the lists of a file the user picks to the user's own, after asking unless told not to ask again. */
class ImportListsScreen : FileLoadScreen() {
    private val open = picker(CallbackDispatcher(this, 22), Intent(Intent.ACTION_OPEN_DOCUMENT))

    fun pick() {
        lifecycleScope.launch {
            confirmIfNeeded(open, getString(R.string.import_lists), getString(R.string.import_lists_message),
                getString(R.string.dont_ask_again), "confirmImportLists", parentFragmentManager,
                requireContext().getSharedPreferences("dialog_prefs", Activity.MODE_PRIVATE))
        }
    }

    override suspend fun loadFromFile(uri: Uri) {
        entriesOrError(R.string.lists_load_failed, ::pick) { context ->
            val lists = context.contentResolver.openInputStream(uri)!!.reader().use { Gson().fromJson(it, ListsFile::class.java)!! }
            // Gson reads a list that is missing from the file as null, and orEmpty treats it as
            // empty.
            lists.history.orEmpty().forEach(RepoItems::addHistoryByUrl)
            lists.favorites.orEmpty().forEach(RepoItems::addFavorite)
            lists.watchLater.orEmpty().forEach(RepoItems::addWatchLaterByLink)
            // The count includes every url in the file, whether or not it was already in a list.
            lists.history.orEmpty().size + lists.favorites.orEmpty().size + lists.watchLater.orEmpty().size
        }?.let {
            // After the toast, the hosting item list is refreshed if the activity is a
            // BaseItemListActivity with an adapter.
            showMessage(getString(R.string.lists_loaded, it))
            (activity as? BaseItemListActivity)?.listAdapter?.update(ListUpdateEvent(null, null))
        }
    }
}
