/*
 * Immutable single-field value holding a message string, compared by content.
 */
package com.sylerel.medical.app.events

import androidx.annotation.Keep

@Keep
data class EventErrorMessageSearchByImageService(
    val message: String,
)
