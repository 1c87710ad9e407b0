package com.sylerel.medical.app.data.models

/** A category row: its id and display name. */
data class CategoryInfo(
    val id: Int,
    val name: String,
)
