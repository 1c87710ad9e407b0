/*
 * Wraps each stored setting in a Value that reads as text or as a boolean. Every getter reads the
 * preferences again, so a later write is seen at the next access.
 */
package com.sylerel.medical.app.application

import android.content.Context

/**
 * Service addresses and settings, read from the preferences file
 * "com.jalnevo.dictionaries.dictionary7.settings.remote_config" (keys "qaServiceUrl",
 * "imageClassifyUrl", "linksUrl" and "googleReviewOnly"); an address never set reads as "", the
 * review setting as false.
 */
class RemoteConfig(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val qaServiceUrl: Value
        get() = Value(prefs.getString("qaServiceUrl", null) ?: "")

    val imageClassifyUrl: Value
        get() = Value(prefs.getString("imageClassifyUrl", null) ?: "")

    val linksUrl: Value
        get() = Value(prefs.getString("linksUrl", null) ?: "")

    /**
     * Read with getString, so a boolean written under this key would make the read throw.
     */
    val googleReviewOnly: Value
        get() = Value(prefs.getString("googleReviewOnly", null) ?: "false")

    class Value(private val value: String) {
        fun asString(): String = value

        // Gives true only for the text "true" in any letter case: "TRUE" reads true, while "yes"
        // or "1" read false.
        fun asBoolean(): Boolean = value.toBoolean()
    }

    companion object {
        const val PREFS_NAME = "com.jalnevo.dictionaries.dictionary7.settings.remote_config"
    }
}
