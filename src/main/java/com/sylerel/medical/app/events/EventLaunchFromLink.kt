/*
 * Immutable value carrying a link type together with its URL string.
 */
package com.sylerel.medical.app.events

import app.preview.LinkType
import androidx.annotation.Keep

@Keep
data class EventLaunchFromLink(
    val type: LinkType,
    val url: String
)
