/*
 * Immutable value wrapping one integer entity id, compared by value.
 */
package com.sylerel.medical.app.events

import androidx.annotation.Keep

@Keep
data class EventLaunchDetailByEntityId(
    val entityId: Int,
)
