/*
 * Maps a cursor row by column position, so the query must select the link url, abstract, main
 * image and external url in that order.
 */
package com.sylerel.medical.app.data.models

import android.database.Cursor

/** A video linked to an article, read from the columns LinkUrl, Abstract, MainImage, ExternalUrl. */
data class VideoInfo(
    val url: String,
    val description: String?,
    val imageUrl: String?,
    val externalUrl: String?,
) {
    companion object {
        /**
         * Maps the current row; a row without a link url gives null.
         */
        fun fromCursor(cursor: Cursor): VideoInfo? {
            val url = cursor.getString(0) ?: return null
            return VideoInfo(url, cursor.getString(1), cursor.getString(2), cursor.getString(3))
        }
    }
}
