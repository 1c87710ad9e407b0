package app.recognition

/** Extra information the classify service gave about photo recognition [photoRecognitionId]. */
data class ExtraInfoEntity(
    val photoRecognitionId: Long,
    val value: String,
    val label: String,
    val enabled: Boolean
)
