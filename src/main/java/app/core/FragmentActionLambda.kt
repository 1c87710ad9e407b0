/*
 * Runs one of several no-argument action bodies chosen by kind, using the captured target and
 * payload. Kind 0 builds a log message from an error, kinds 1 to 4 pass captured values to ad
 * library functions and return their result, and the rest start a coroutine on a view model taken
 * from a fragment. The casts are unchecked, so a lambda built with a mismatched kind fails only
 * when invoked.
 */
package app.core

import androidx.lifecycle.viewModelScope
import app.common.Strings
import app.qa.model.QaWithCitation
import app.qa.ui.QaState
import app.qa.ui.SubmitQaCoroutine
import app.recognition.list.LoadRecognitionCoroutine
import app.recognition.list.RecognitionViewModel
import app.recognition.model.RecognitionResult
import com.appodeal.ads.O_2
import com.appodeal.ads.S3
import com.appodeal.ads.X1_2
import com.appodeal.ads.i3_2
import com.appodeal.ads.j1_2
import com.appodeal.ads.t3_2
import com.appodeal.ads.w2_2
import com.appodeal.ads.analytics.breadcrumbs.b
import com.appodeal.ads.analytics.helper.a_2
import com.sylerel.medical.app.ui.features.qa_service.ui.QAListFragment
import com.sylerel.medical.app.ui.features.search_by_image_v2.ui.list_recognitions.ListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FragmentActionLambda(
    val target: Any?,
    val payload: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // target may be null, and a null error or null message gives "unknown error". With
                // message "timeout", the pieces are "exception crashlyticsRecordException ",
                // "timeout" and "}, with message: ", and payload is appended to the builder that
                // is returned.
                val error = target as Throwable?
                return Strings.newBuilderOfThree(
                    "exception crashlyticsRecordException ",
                    error?.message ?: "unknown error",
                    "}, with message: "
                ).append(payload as String?).toString()
            }
            1 -> {
                val context = target as w2_2
                return b("Show", context.h(), payload as X1_2)
            }
            2 -> {
                val context = target as w2_2
                return a_2.a(context, payload as j1_2)
            }
            3 -> {
                val wrapper = target as t3_2
                // The failure value is read from the wrapper's h field, and its f field is passed
                // on.
                val failure = wrapper.h as i3_2
                return b("Request Failed", failure.f, payload as j1_2)
            }
            4 -> {
                val controller = target as O_2
                return b("Show", controller.h(), payload as S3)
            }
            5 -> {
                // The cast fails if the fragment's view model is not a QaState.
                val viewModel = (target as QAListFragment).viewModelLazy.value as QaState
                val item = payload as QaWithCitation
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared; invoke returns Unit right away without waiting for it.
                viewModel.viewModelScope.launch(
                    block = SubmitQaCoroutine(viewModel, item, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            else -> {
                val viewModel = (target as ListFragment).viewModelLazy.value as RecognitionViewModel
                // Only the id of the result is passed to the coroutine.
                val recognitionId = (payload as RecognitionResult).id
                viewModel.viewModelScope.launch(
                    block = LoadRecognitionCoroutine(viewModel, recognitionId, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
        }
    }
}
