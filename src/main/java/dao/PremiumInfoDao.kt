/*
 * Writes the premium flag as a single row of premium_info inside a transaction, and exposes a
 * shared statement that deletes that row.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Access to premium_info, the single row that says whether the premium (ad-free) purchase is
 * owned.
 */
class PremiumInfoDao(val database: RoomDatabase) {
    /** Deletes the premium row. */
    val clearStatement: SharedSQLiteStatement = DatabaseCallback(database, 2)

    fun insert(entitled: Boolean) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Because the id is fixed, repeated calls overwrite the same row rather than adding
            // rows.
            database.compileStatement("INSERT OR REPLACE INTO `premium_info` (`id`,`entitled`) VALUES (?,?)").use { statement ->
                statement.bindLong(1, PREMIUM_ROW_ID)
                statement.bindLong(2, if (entitled) 1L else 0L)
                statement.executeInsert()
            }
            // Without setTransactionSuccessful, endTransaction rolls the insert back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private companion object {
        const val PREMIUM_ROW_ID = 1L
    }
}
