package feedback

/** The answer-feedback dialog, under the name ViewActionListener uses. */
typealias FeedbackReasonDialog = app.feedback.FeedbackDialogFragment
