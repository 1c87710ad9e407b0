/*
 * Base of fragments that load a file the user picks. Subclasses supply loadFromFile, may hook
 * prepareForLoad, and report results with a short toast.
 */
package files

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job

/**
 * A screen that loads data from a file the user picks; the pick result arrives through
 * CallbackDispatcher.
 */
abstract class FileLoadScreen : Fragment() {
    /** The load that is running, so that a newer pick can cancel it. */
    var loadJob: Job? = null

    /** Called when the file picker returns OK, before its data is checked. */
    open fun prepareForLoad() {}

    /** Reads the picked file. */
    abstract suspend fun loadFromFile(uri: Uri)

    fun showMessage(message: String) {
        // requireContext throws if the fragment is no longer attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
