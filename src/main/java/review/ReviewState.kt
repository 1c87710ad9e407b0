package review

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** The Play in-app review client and the review info fetched for it, once they are available. */
object ReviewState {
    @Volatile
    var reviewManager: ReviewManager? = null

    @Volatile
    var reviewInfo: ReviewInfo? = null
}
