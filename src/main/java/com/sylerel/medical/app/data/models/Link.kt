/*
 * Data class for a promotion link. Its priority is an enum whose value orders links, with LOW at 0
 * below NORMAL at 1 below HIGH at 2.
 */
package com.sylerel.medical.app.data.models

/** A cross-promotion link received from the config service (Gson maps the fields by name). */
data class Link(
    val id: Int,
    val language: String,
    val priority: PRIORITY,
    val applicationId: String,
    /** The promoted app's name, shown in the main list's drawer. */
    val title: String,
) {
    /** Higher values are shown first and pass more priority filters. */
    enum class PRIORITY(val value: Int) {
        LOW(0),
        NORMAL(1),
        HIGH(2);

        fun weight(): Int = value
    }
}
