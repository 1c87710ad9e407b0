package app.qa.ui

/**
 * The Q&A service's answer: [body] is the answer text, [topic] and [taskId] describe it, and
 * [citations] are the ids of the dictionary articles it cites.
 */
data class QuestionResponse(
    val body: String?,
    val topic: String?,
    val taskId: String?,
    val citations: List<Int>?
)
