/*
 * Gives the base URI of favourite rows; appending a row id addresses one row.
 */
package contracts

import android.net.Uri

/** Favourite rows of RefContentProvider: content://com.jalnevo.dictionaries.dictionary7.base/favorite/<id>. */
object FavoritesContract {
    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://com.jalnevo.dictionaries.dictionary7.base/favorite")
}
