/*
 * Immutable value wrapping one integer id, compared by value.
 */
package com.sylerel.medical.app.events

import androidx.annotation.Keep

@Keep
data class EventLaunchDetailById(
    val id: Int,
)
