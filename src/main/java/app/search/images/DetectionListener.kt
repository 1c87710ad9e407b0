/*
 * Acts as both the success and the failure listener for a Play services task. Success hands the
 * result to the wrapped object, called as a one-argument function. Failure logs the error, hides
 * the loading view and shows the error's localized message, if there is one, as a long toast
 * paired with a ToastTimer.
 */
package app.search.images

import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity

class DetectionListener(private val activity: Any) : OnSuccessListener<Any>, OnFailureListener {

    override fun onFailure(e: java.lang.Exception) {
        Log.e("SearchByImageActivity", "detectObjects labeler?.process", e)
        (activity as SearchByImageActivity).loadingView?.visibility = android.view.View.GONE
        e.localizedMessage?.let {
            val searchActivity = activity as SearchByImageActivity
            val toast = Toast.makeText(searchActivity, it, Toast.LENGTH_LONG)
            val timer = ToastTimer(toast, searchActivity)
            toast.show()
            timer.start()
        }
    }

    override fun onSuccess(o: Any) {
        (activity as (Any) -> Unit).invoke(o)
    }
}
