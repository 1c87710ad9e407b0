/*
 * Extension on the service's companion, so callers write
 * UnzipAndCopyDatabaseService.startUnzip(context, flag). It sends an explicit intent carrying the
 * start action and the full-text choice.
 */
package com.sylerel.medical.app.data.unzip

import android.content.Context
import android.content.Intent

/**
 * Starts [UnzipAndCopyDatabaseService] to install the bundled databases; the result comes back
 * as its STATUS broadcast.
 */
fun UnzipAndCopyDatabaseService.Companion.startUnzip(context: Context, withFulltextSearch: Boolean) {
    val intent = Intent(context, UnzipAndCopyDatabaseService::class.java)
    intent.action = "com.sylerel.medical.app.data.unzip.action.ACTION_START_UNZIP"
    intent.putExtra("withFulltextSearch", withFulltextSearch)
    context.startService(intent)
}
