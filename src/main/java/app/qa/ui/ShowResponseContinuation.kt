/*
 * Holds the resume point, the showResponse arguments and other saved locals for a suspended
 * QAFragmentAddQuestion.showResponse call, and re-enters showResponse with itself when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.qa.ui

import com.sylerel.medical.app.ui.features.qa_service.ui.QAFragmentAddQuestion
import databinding.AddQuestionBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved state of QAFragmentAddQuestion.showResponse between suspension points.
class ShowResponseContinuation(
    val owner: QAFragmentAddQuestion,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var fragment: QAFragmentAddQuestion? = null
    var text: String? = null
    var items: List<*>? = null
    var binding: AddQuestionBinding? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * The top bit of label is set while its low bits keep the state, e.g. 3 becomes 0x80000003;
     * null is passed for the String and List parameters, and the text and items fields are where
     * the saved values sit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val showResponse = QAFragmentAddQuestion::showResponse as (QAFragmentAddQuestion, String?, List<*>?, Continuation<Any?>) -> Any?
        return showResponse(owner, null, null, this)
    }
}
