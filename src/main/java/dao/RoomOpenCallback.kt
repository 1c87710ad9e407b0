/*
 * Serves as Room's open-helper delegate for the billing database. It creates or drops the
 * AugmentedSkuDetails, purchase_table and premium_info tables, records the identity hash in
 * room_master_table, and on open hands the database back to LocalBillingDb_Impl. Schema validation
 * builds the expected TableInfo of each table, compares it with what is on disk, and fails at the
 * first mismatch. The version passed to the base is 1.
 */
package dao

import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.sylerel.medical.app.billingrepo.localbilling.LocalBillingDb_Impl

/**
 * Creates, drops and checks the three billing tables for [LocalBillingDb_Impl], as Room's generated
 * open-helper delegate does.
 */
class RoomOpenCallback(private val db: LocalBillingDb_Impl) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`purchaseToken` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `signature` TEXT NOT NULL, PRIMARY KEY(`purchaseToken`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `premium_info` (`id` INTEGER NOT NULL, `entitled` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room compares this stored hash with the one it expects when it opens the database.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf<Any>(IDENTITY_HASH))
    }

    override fun dropAllTables(database: SupportSQLiteDatabase) {
        // Only the three billing tables are dropped; room_master_table stays.
        database.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`")
        database.execSQL("DROP TABLE IF EXISTS `purchase_table`")
        database.execSQL("DROP TABLE IF EXISTS `premium_info`")
    }

    override fun onCreate(database: SupportSQLiteDatabase) {
    }

    override fun onOpen(database: SupportSQLiteDatabase) {
        db.onDatabaseOpened(database)
    }

    override fun onPreMigrate(database: SupportSQLiteDatabase) {
        // Room's FTS sync triggers are removed before a migration; none of the tables here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(database)
    }

    override fun onPostMigrate(database: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val expected = listOf(
            table(
                "AugmentedSkuDetails",
                column("canPurchase", "INTEGER", true, 0),
                column("sku", "TEXT", true, 1),
                column("type", "TEXT", false, 0),
                column("price", "TEXT", false, 0),
                column("title", "TEXT", false, 0),
                column("description", "TEXT", false, 0),
                column("originalJson", "TEXT", false, 0)
            ),
            table(
                "purchase_table",
                column("purchaseToken", "TEXT", true, 1),
                column("originalJson", "TEXT", true, 0),
                column("signature", "TEXT", true, 0)
            ),
            table(
                "premium_info",
                column("id", "INTEGER", true, 1),
                column("entitled", "INTEGER", true, 0)
            )
        )
        // Tables are checked in list order, and the first mismatch is reported with both the
        // expected and the found description.
        for (info in expected) {
            val existing = TableInfo.read(database, info.name)
            // TableInfo equality compares the column maps and the key and index sets built here. A
            // column with another type, nullability or key position therefore fails validation.
            if (info != existing) {
                return RoomOpenHelper.ValidationResult(
                    false,
                    "${info.name}(dao).\n Expected:\n$info\n Found:\n$existing"
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    private fun table(name: String, vararg columns: TableInfo.Column): TableInfo =
        TableInfo(name, columns.associateBy { it.name }, HashSet(), HashSet())

    /**
     * primaryKeyPosition is 0 for a non-key column and 1 for the first key column, as with sku and
     * purchaseToken.
     */
    private fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)

    private companion object {
        /** The identity hash LocalBillingDb_Impl hands to its RoomOpenHelper. */
        const val IDENTITY_HASH = "80e02389f226e914be5b6566c66c0304"
    }
}
