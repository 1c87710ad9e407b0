/*
 * Gives the base URI of history rows; appending a row id addresses one row.
 */
package contracts

import android.net.Uri

/** History rows of RefContentProvider: content://com.jalnevo.dictionaries.dictionary7.base/history/<id>. */
object HistoryContract {
    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://com.jalnevo.dictionaries.dictionary7.base/history")
}
