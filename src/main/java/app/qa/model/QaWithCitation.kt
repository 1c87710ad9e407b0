package app.qa.model

/** A stored question with the articles its answer cites. */
data class QaWithCitation(
    val question: Question,
    val citations: List<Citation>
)
