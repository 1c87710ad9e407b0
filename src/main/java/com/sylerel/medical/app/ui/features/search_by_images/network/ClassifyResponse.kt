package com.sylerel.medical.app.ui.features.search_by_images.network

import app.recognition.EntityClassificationEntity
import app.recognition.ExtraInfoEntity

/**
 * The classify service's answer: the [source] that classified the photo, the recognised
 * [entities] and optional [extraInfo].
 */
data class ClassifyResponse(
    val source: String?,
    val entities: List<EntityClassificationEntity>?,
    val extraInfo: ExtraInfoEntity?
)
