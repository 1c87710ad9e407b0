/*
 * Room database whose generated subclass supplies the three DAOs. The short-named methods are
 * aliases for callers, each returning the same DAO as its abstract getter.
 */
package com.sylerel.medical.app.billingrepo.localbilling

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.AugmentedSkuDetailsDao
import dao.PremiumInfoDao
import dao.PurchaseDao

/**
 * Local cache of the billing state: SKU details with their "can purchase" flag, the stored
 * purchases and the premium entitlement. [LocalBillingDb_Impl] builds the DAOs.
 */
abstract class LocalBillingDb : RoomDatabase() {
    abstract fun getPremiumInfoDao(): PremiumInfoDao

    abstract fun getAugmentedSkuDao(): AugmentedSkuDetailsDao

    abstract fun getPurchaseDao(): PurchaseDao

    /** The premium_info table is rebuilt from the purchases on every sync, so it is cleared first. */
    fun clearableDao(): PremiumInfoDao = getPremiumInfoDao()

    fun purchaseDao(): PurchaseDao = getPurchaseDao()

    fun skuDetailsDao(): AugmentedSkuDetailsDao = getAugmentedSkuDao()

    /**
     * Called by the open helper's delegate once the database is open, as Room's generated code
     * does: it keeps the open database and starts the invalidation tracker on it.
     */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        // The tracker is started before the open callbacks run, so changes made by a callback are
        // already tracked; with no callbacks registered the loop is skipped.
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }
}
