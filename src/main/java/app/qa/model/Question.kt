package app.qa.model

/**
 * A question asked to the Q&A service, stored with its answer: [description] is the question,
 * [summary] the answer, [topic] and [taskId] are what the service said about it, and [date] is
 * when it was asked (ms).
 */
data class Question(
    val id: Long,
    val description: String,
    val summary: String?,
    val topic: String?,
    val taskId: String?,
    val date: Long
)
