/*
 * Looks up a link's row by URL on the IO dispatcher and wraps it, so a URL with no row gives a
 * result whose link is null.
 */
package app.preview

import androidx.lifecycle.ViewModel
import com.sylerel.medical.app.data.databases.RepoItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Looks up the links shown in previews; one instance is shared by the previews of an activity. */
class PreviewViewModel : ViewModel() {
    /** Reads the link's row off the main thread. */
    suspend fun load(url: String): PreviewResult = withContext(Dispatchers.IO) {
        PreviewResult(RepoItems.getLinkInfo(url))
    }
}
