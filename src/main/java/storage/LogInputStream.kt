/*
 * A thin wrapper over the cursor's current row; it never moves the cursor, so callers position it
 * first.
 */
package storage

import android.database.Cursor

/** Reads the current row of [cursor]; a NULL text column throws instead of giving null. */
class LogInputStream(private val cursor: Cursor) {
    fun getInt(columnIndex: Int): Int = cursor.getInt(columnIndex)

    /**
     * The non-null return type makes a NULL column throw at this call.
     */
    fun getString(columnIndex: Int): String = cursor.getString(columnIndex)
}
