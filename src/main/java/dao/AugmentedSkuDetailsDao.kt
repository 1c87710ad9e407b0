/*
 * Keeps one row per SKU in AugmentedSkuDetails through raw compiled statements, with two upserts:
 * one touches only the purchasable flag, and the other rewrites every column from a SkuDetails.
 * The second reads the stored flag first, so rewriting the details does not reset the flag.
 */
package dao

import androidx.room.RoomDatabase
import com.android.billingclient.api.SkuDetails

/**
 * Access to AugmentedSkuDetails: the details of each known SKU plus whether it can still be
 * bought.
 */
class AugmentedSkuDetailsDao(val database: RoomDatabase) {

    /** Sets the "can purchase" flag of a SKU, adding a row for it when there is none yet. */
    fun insertOrUpdate(sku: String, canPurchase: Boolean) {
        val flag = if (canPurchase) 1L else 0L
        // Try an update first; executeUpdateDelete gives the number of rows changed, which is 0
        // when the SKU has no row yet.
        val updated = database.compileStatement("UPDATE `AugmentedSkuDetails` SET `canPurchase` = ? WHERE `sku` = ?").use { update ->
            update.bindLong(1, flag)
            update.bindString(2, sku)
            update.executeUpdateDelete()
        }
        if (updated == 0) {
            // INSERT OR IGNORE leaves an existing row for this SKU untouched instead of failing on
            // the primary key.
            database.compileStatement("INSERT OR IGNORE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`) VALUES (?,?)").use { insert ->
                insert.bindLong(1, flag)
                insert.bindString(2, sku)
                insert.executeInsert()
            }
        }
    }

    /** Stores the details of a SKU; its "can purchase" flag is kept, and is true for a new SKU. */
    fun insertOrUpdate(details: SkuDetails) {
        var canPurchase = true
        // The flag is read before the replace because INSERT OR REPLACE deletes the old row, which
        // would otherwise turn a stored false back into true.
        database.query("SELECT `canPurchase` FROM `AugmentedSkuDetails` WHERE `sku` = ?", arrayOf<Any?>(details.sku)).use { cursor ->
            if (cursor.moveToFirst()) canPurchase = cursor.getInt(0) != 0
        }
        database.compileStatement(
            "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)"
        ).use { statement ->
            statement.bindLong(1, if (canPurchase) 1L else 0L)
            statement.bindString(2, details.sku)
            statement.bindString(3, details.type)
            statement.bindString(4, details.price)
            statement.bindString(5, details.title)
            statement.bindString(6, details.description)
            statement.bindString(7, details.originalJson)
            statement.executeInsert()
        }
    }
}
