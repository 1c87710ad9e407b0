/*
 * Keeps the Play review client and its fetched ReviewInfo in process-wide volatile fields, so a
 * review flow prepared at start can be launched later from any thread. initInAppReviewInfo builds
 * the client through managerFactory, suspends until requestReviewFlow completes, then publishes
 * both values. The factory can be replaced before that call to change which client is built.
 */
package review

import android.content.Context
import app.recognition.LayoutAndTaggedAdapter
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.suspendCoroutine

/** The Play in-app review client and the review info fetched for it, once they are available. */
object ReviewState {
    /**
     * Written after reviewInfo, so a reader that finds this non-null and then reads reviewInfo
     * sees the value stored with it.
     */
    @Volatile
    var reviewManager: ReviewManager? = null

    @Volatile
    var reviewInfo: ReviewInfo? = null

    /** Builds the Play review client; a host without Play puts its stand-in here. */
    @Volatile
    var managerFactory: (Context) -> ReviewManager = ReviewManagerFactory::create

    /** Asks Play for the review info at start; both are kept together once it answers (null on failure). */
    suspend fun initInAppReviewInfo(context: Context) {
        // The application context is passed so the client keeps no reference to a short-lived
        // activity.
        val manager = managerFactory(context.applicationContext)
        // The task is widened to Task<Any?> so the shared LayoutAndTaggedAdapter listener can
        // resume the continuation; the coroutine stays suspended until that listener does.
        @Suppress("UNCHECKED_CAST")
        val info = suspendCoroutine<ReviewInfo?> { continuation ->
            (manager.requestReviewFlow() as Task<Any?>)
                .addOnCompleteListener(LayoutAndTaggedAdapter(continuation, 0))
        }
        // The info goes in first and the manager last, as reviewManager relies on; a second call
        // replaces both.
        reviewInfo = info
        reviewManager = manager
    }
}
