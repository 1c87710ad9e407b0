package app.recognition

/**
 * One photo sent for recognition: the photo at [imagePath] with the user's [query], when it was
 * made ([createdAt], ms) and how it ended: the [source] that answered and its raw [resultData], or
 * [failed] with [errorMessage].
 */
data class RequestParams(
    val id: Long,
    val query: String,
    val source: String?,
    val resultData: String?,
    val failed: Boolean,
    val errorMessage: String?,
    val createdAt: Long,
    val imagePath: String
)
