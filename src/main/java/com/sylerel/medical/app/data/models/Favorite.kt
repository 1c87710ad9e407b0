/*
 * Toggles a dictionary row's favourite flag with one read and one write on the shared AppDatabase,
 * which it opens before use.
 */
package com.sylerel.medical.app.data.models

import android.content.ContentValues
import android.content.Context
import storage.AppDatabase

object Favorite {
    /**
     * Flips the favourite flag of the title with this id and returns the new state: true when it
     * is now a favourite.
     */
    @JvmStatic
    fun toggle(id: Int, context: Context): Boolean {
        val db = AppDatabase.getInstance(context)
        db.openDatabase()
        val database = db.database!!
        // The cursor is closed by use. A row whose flag is anything other than 1 counts as not a
        // favourite, so the update then writes 1.
        val isFavorite = database.query("SELECT is_favorites FROM dictionary WHERE _id=?", arrayOf<Any?>(id))
            .use { it.moveToFirst() && it.getInt(0) == 1 }
        val values = ContentValues()
        values.put("is_favorites", if (isFavorite) 0 else 1)
        database.update("dictionary", values, "_id=?", arrayOf(id.toString()))
        return !isFavorite
    }
}
