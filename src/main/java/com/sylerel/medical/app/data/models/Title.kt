/*
 * Holds a title row. confidence, extra and localizedName are declared in the body, so equals,
 * hashCode and copy ignore them, and imageUrl returns image as it is.
 */
package com.sylerel.medical.app.data.models

/**
 * A dictionary title: one row of the dictionary table, or a citation in a Q&A answer.
 *
 * @param me the entity id that image recognition labels map to
 */
data class Title(
    val id: Int,
    val name: String,
    val image: String?,
    val category: Int,
    val description: String? = null,
    val type: Int = 0,
    val me: Int = 0,
) {
    /** Recognition confidence as text, set when the title comes from an image label. */
    var confidence: String? = null

    var extra: String? = null

    var localizedName: String? = null

    val imageUrl: String?
        get() = image
}
