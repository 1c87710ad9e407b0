/*
 * Holds the review request's log texts as lambdas, so each string is built only when a log line
 * needs it.
 */
package app.review

/** Log messages of the in-app review request. */
object ReviewErrorMessages {
    val TASK_FAILED: () -> String = { "initInAppReviewInfo: the review request failed" }

    val LISTENER_FAILED: () -> String = { "initInAppReviewInfo: unknown error in request.addOnCompleteListener" }
}
