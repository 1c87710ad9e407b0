/*
 * Immutable value whose URL may be omitted when constructing it.
 */
package com.sylerel.medical.app.events

import androidx.annotation.Keep

@Keep
data class EventRefreshWatchLater(
    val url: String = ""
)
