package reasons

/** The feedback reasons of the answer-feedback dialog, under the name ViewActionListener uses. */
typealias FeedbackReason = app.feedback.FeedbackReason
