/*
 * Runs QuestionCollectBlock each time the fragment's view lifecycle reaches STARTED and cancels it
 * on stop; invoke suspends until that view lifecycle is destroyed, and the view must already
 * exist.
 */
package app.qa.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sylerel.medical.app.ui.features.qa_service.ui.QAFragmentAddQuestion

class LifecycleCollectLambda(val question: QAFragmentAddQuestion) {
    suspend fun invoke() {
        val viewLifecycleOwner = this.question.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED, block = QuestionCollectBlock(this.question))
    }
}
