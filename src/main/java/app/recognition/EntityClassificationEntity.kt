/*
 * Describes one entity matched to a photo recognition, with its confidence score and an optional
 * image URL.
 */
package app.recognition

data class EntityClassificationEntity(
    val id: Long,
    val photoRecognitionId: Long,
    val name: String,
    val nameEn: String,
    val entityId: Int,
    val confidence: Float,
    val description: String,
    val imageUrl: String? = null,
)
