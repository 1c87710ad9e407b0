/*
 * Keeps ad-free and feature state in one private preferences file plus four in-memory session
 * switches, and checks such as isScannerActive combine the two. Every preference read and write
 * goes through prefs, which uses the application context when none is given. Writes use apply, so
 * they are queued rather than awaited.
 */
package com.sylerel.medical.app.utils.InAppBilling

import android.content.Context
import android.content.SharedPreferences
import app.dispatch.BillingRepository
import app.dispatch.PurchaseAcknowledgedCallback
import com.sylerel.medical.app.application.AppServices

/**
 * Stored purchase flags, usage counters and the features unlocked for the current session.
 *
 * Purchase flags and counters live in shared preferences. Session unlocks (after a rewarded ad)
 * are kept in memory only, so they end with the process.
 */
object PreferencesHelper {
    private const val PREFS_NAME = "com.jalnevo.dictionaries.dictionary7.settings.in_app_billing"
    private const val KEY_SCANNER_ACTIVE_COUNT = "scannerActiveCount"
    private const val KEY_NEED_SHOW_FIRST_AWARD_DIALOG = "needShowFirstAwardDialog"
    /**
     * Prefix for stored prices: savePrice with a sku writes the key price. followed by that sku.
     */
    private const val KEY_PRICE = "price."

    /** Purchases whose state is stored; the name is the preference key. */
    enum class Purchase {
        /**
         * The constant's name is the stored key, so renaming it stops earlier flags from being
         * read.
         */
        DISABLE_ADS
    }

    /**
     * Only the turnOn functions change these, and only to true; they start false in each new
     * process.
     */
    var scannerActiveForSession = false
        private set
    var fulltextSearchForSession = false
        private set
    var clearHistoryActiveForSession = false
        private set
    var exportImportActiveForSession = false
        private set

    private fun prefs(context: Context?): SharedPreferences =
        (context ?: AppServices.context()).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun turnOnScannerActive() {
        scannerActiveForSession = true
    }

    fun turnOnFulltextSearchForSession() {
        fulltextSearchForSession = true
    }

    fun turnOnClearHistoryActiveForSession() {
        clearHistoryActiveForSession = true
    }

    fun turnOnExportImportActiveForSession() {
        exportImportActiveForSession = true
    }

    /** True until the first award dialog has been offered. */
    var needShowFirstAwardDialog: Boolean
        get() = prefs(null).getBoolean(KEY_NEED_SHOW_FIRST_AWARD_DIALOG, true)
        set(value) {
            prefs(null).edit().putBoolean(KEY_NEED_SHOW_FIRST_AWARD_DIALOG, value).apply()
        }

    /** A null context uses the application context. */
    fun savePurchase(context: Context?, purchase: Purchase, value: Boolean) {
        prefs(context).edit().putBoolean(purchase.name, value).apply()
    }

    /** True only when a stored ad-free purchase says so. */
    fun isAdsDisabled(context: Context): Boolean =
        prefs(context).getBoolean(Purchase.DISABLE_ADS.name, false)

    /** The scanner works for the session after a rewarded ad, or with the ad-free purchase. */
    fun isScannerActive(context: Context): Boolean =
        scannerActiveForSession || isAdsDisabled(context)

    /** Counts each use of the scanner. */
    fun scannerActiveCountInc(context: Context) {
        val prefs = prefs(context)
        // A missing count reads as 0, so the first use stores 1; apply saves it in the background.
        prefs.edit().putInt(KEY_SCANNER_ACTIVE_COUNT, prefs.getInt(KEY_SCANNER_ACTIVE_COUNT, 0) + 1).apply()
    }

    /**
     * The price of a feature: its price button opens the ad-free product, which unlocks it. Empty
     * until the store has told the price.
     */
    fun getPriceForFeature(featureCode: Int): String =
        prefs(null).getString(KEY_PRICE + BillingRepository.SKU_DISABLE_ADS, null) ?: ""

    /** Keeps the price the store gave for [sku]. */
    fun savePrice(context: Context?, sku: String, price: String) {
        // Writes the key that getPriceForFeature reads, so saving a price for SKU_DISABLE_ADS is
        // what makes that price non-empty.
        prefs(context).edit().putString(KEY_PRICE + sku, price).apply()
    }

    /**
     * Applies the stored state of an already acknowledged purchase: the callback grants it as it
     * would after a successful acknowledgement.
     */
    fun loadSettingsFromJava(callback: PurchaseAcknowledgedCallback) {
        // Runs the callback at once on the caller's thread; nothing is read from preferences
        // first.
        callback.run()
    }
}
