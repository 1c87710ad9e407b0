package app.qa.model

/** A dictionary article ([titleId]) that the answer to question [questionId] cites. */
data class Citation(
    val id: Long,
    val questionId: Long,
    val titleId: Int
)
