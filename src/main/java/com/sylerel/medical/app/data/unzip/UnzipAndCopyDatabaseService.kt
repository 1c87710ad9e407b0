/*
 * Copies the main database into place on an IntentService worker thread, plus the full-text
 * database when requested, after the start-unzip action arrives. It then opens each copy once and
 * runs an SQLite integrity check on it. Progress and the outcome go back as broadcasts limited to
 * the app's own package. A failure at any stage sends status 3 with a localized error text;
 * success sends status 2 with an empty message.
 */
package com.sylerel.medical.app.data.unzip

import app.core.AppLogger

import storage.AppDatabase

import android.app.IntentService
import android.content.Intent
import android.database.sqlite.SQLiteException

import com.sylerel.medical.app.application.AppServices
import com.jalnevo.dictionaries.dictionary7.R

import io.requery.android.database.sqlite.SQLiteDatabase

class UnzipAndCopyDatabaseService : IntentService("UnzipAndCopyDatabaseService") {
    /**
     * process_status is 1 while a step is running (reportStep), 2 when the job finishes cleanly
     * and 3 when it fails. setPackage keeps the broadcast inside this app.
     */
    fun sendStatusBroadcast(
        progress: Int,
        processStatus: Int,
        step: String?,
        message: String?
    ) {
        val intent: Intent = Intent("com.sylerel.medical.app.data.unzip.action.STATUS")
        intent.putExtra("progress", progress)
        intent.putExtra("process_status", processStatus)
        intent.putExtra("step", step)
        intent.putExtra("message", message)
        intent.setPackage(AppServices.context().packageName)
        sendBroadcast(intent)
    }

    fun reportStep(progress: Int, nameStep: String) {
        sendStatusBroadcast(progress, 1, nameStep, "")
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if ("com.sylerel.medical.app.data.unzip.action.ACTION_START_UNZIP" == action) {
                // Without the extra the full-text copy and its check are skipped, because false is
                // the default.
                val withFulltextSearch = intent.getBooleanExtra("withFulltextSearch", false)
                AppLogger.isLoggable(4)
                var error = ""
                var db =
                    AppServices.container().databaseHolder.getAdapter() as AppDatabase

                try {
                    AppLogger.isLoggable(4)
                    db.copyDatabase(this@UnzipAndCopyDatabaseService)
                    AppLogger.isLoggable(4)
                    if (withFulltextSearch) {
                        db.copyFulltext(this@UnzipAndCopyDatabaseService)
                    }
                    AppLogger.isLoggable(4)
                    AppLogger.isLoggable(4)
                    // Open the copied databases once to check them; an SQLite failure or a failed
                    // integrity check becomes the error message
                    error += try {
                        db.openDatabase()
                        val sdb = db.database!!
                        var intact = sdb.isDatabaseIntegrityOk()
                        if (withFulltextSearch) {
                            db.openFulltextDatabase()
                            val fdb: SQLiteDatabase? = db.fulltextDatabase
                            // If the full-text database did not open to a non-null handle, only
                            // the main database's integrity result counts.
                            if (fdb != null) {
                                intact = fdb.isDatabaseIntegrityOk() && intact
                            }
                        }
                        db.close()
                        if (intact) "" else getResources().getString(R.string.err_unpack_db)
                    } catch (e: SQLiteException) {
                        AppLogger.logError("UNZIP", e) {
                            ("Exception during testing databases")
                        }
                        getResources().getString(R.string.err_unpack_db)
                    }
                    AppLogger.isLoggable(4)
                    db.close()
                } catch (e: Throwable) {
                    AppLogger.logError("UNZIP", e) {
                        ("Exception during copy databases")
                    }
                    // Assignment here replaces any error text already collected, so a single
                    // message is sent whichever stage failed.
                    error = getResources().getString(R.string.err_unpack_db)
                }
                AppLogger.isLoggable(4)
                // The final broadcast always reports progress 100, and the status is chosen by
                // whether the error text is empty.
                sendStatusBroadcast(
                    resultCode,
                    if (error.length == 0) 2 else 3,
                    "", error
                )
            }
        }
    }

    companion object {
        const val STATUS_NONE = 0
        private const val resultCode = 100
    }
}
