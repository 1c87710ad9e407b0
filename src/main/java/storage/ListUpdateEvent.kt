package storage

import android.database.Cursor

/**
 * Tells a list adapter to reload. A null cursor means the adapter queries its list again; a
 * null filter keeps the current one.
 */
data class ListUpdateEvent(
    val cursor: Cursor?,
    val filter: String?,
)
