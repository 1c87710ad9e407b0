/*
 * Holds a picked image Uri until invoked, then hands it to the activity for processing.
 */
package app.search.images

import android.net.Uri
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity

/**
 * Processes the picked image once the rewarded ad has turned the scanner on.
 */
class PickedUriCallback(
    private val activity: SearchByImageActivity,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        activity.processImageUri(uri)
    }
}
