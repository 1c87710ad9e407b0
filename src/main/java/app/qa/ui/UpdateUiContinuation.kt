/*
 * Holds the resume point and saved locals for a suspended QAFragmentAddQuestion.updateUi call and,
 * when resumed, calls updateUi again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.qa.ui

import com.sylerel.medical.app.ui.features.qa_service.ui.QAFragmentAddQuestion
import databinding.AddQuestionBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved state of QAFragmentAddQuestion.updateUi between suspension points.
class UpdateUiContinuation(
    val owner: QAFragmentAddQuestion,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var fragment: QAFragmentAddQuestion? = null
    var binding: AddQuestionBinding? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Stores the outcome for updateUi to read, then sets the top bit of label while keeping the
     * state number in the low bits, e.g. 1 becomes 0x80000001, before re-entering updateUi.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val updateUi = QAFragmentAddQuestion::updateUi as (QAFragmentAddQuestion, Continuation<Any?>) -> Any?
        return updateUi(owner, this)
    }
}
