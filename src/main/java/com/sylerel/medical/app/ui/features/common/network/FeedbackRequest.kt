package com.sylerel.medical.app.ui.features.common.network

import app.feedback.FeedbackReason

/**
 * A rating of the answer to task [taskId]: thumbs up or down, with the reason and comment given
 * for a thumbs down.
 */
data class FeedbackRequest(
    val taskId: String,
    val thumbsUp: Boolean,
    val reason: FeedbackReason?,
    val comment: String?
)
