package results

/**
 * A photo recognition as the screens show it: the photo at [imagePath] with its [query], the
 * [source] that answered, the recognised [items] and [details], or the [errorMessage] of a failed
 * request; [date] is when it was made and [hasResult] whether an answer arrived.
 */
data class RequestResult(
    val id: Long,
    val query: String,
    val source: ResultSource?,
    val errorMessage: String?,
    val imagePath: String,
    val items: List<ResultItem>,
    val date: String,
    val details: ResultDetails?,
    val hasResult: Boolean
)
