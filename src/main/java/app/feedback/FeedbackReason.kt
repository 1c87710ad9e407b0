/*
 * Four fixed choices, with OTHER covering anything the first three do not.
 */
package app.feedback

/** The reason picked in the answer-feedback dialog. */
enum class FeedbackReason {
    INCORRECT,
    MISLEADING,
    OFFENSIVE,
    OTHER,
}
