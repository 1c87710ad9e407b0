/*
 * Base fragment for pages that can be written to a file the user picks. Subclasses supply the
 * write, may react when the picker returns, and can show a short toast.
 */
package app.preview

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job

/**
 * A page that can be saved to a file the user picks and whose action links ("read later") act on
 * it. The file-pick result arrives through CallbackAdapter.
 */
abstract class ActionItem : Fragment() {
    /** The page's title, tracked with its actions. */
    var title: String? = null

    /** The save that is running, so that a newer pick can cancel it. */
    var saveJob: Job? = null

    /** Writes the page to the picked file. */
    abstract suspend fun saveToUri(uri: Uri)

    /** Called when the file picker returns OK, before its data is checked. */
    open fun onResultReceived() {}

    /**
     * requireContext throws when the fragment is not attached, so call this only while it is.
     */
    fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
