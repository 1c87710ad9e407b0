/*
 * Holds the state of the photo-recognition screens on top of a Repository. The list flow comes
 * straight from the repository. current is set by load, cleared by startNew, and after recognize
 * points at the newly stored request.
 */
package app.recognition.list

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.core.DispatchingLambda
import app.recognition.Repository
import app.recognition.RequestParams
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.recognition.model.RecognitionResult
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * View model of the photo-recognition screens: the past recognitions and the one that is open
 * ([current] is null for a new one).
 */
class RecognitionViewModel : ViewModel() {
    private val repository = Repository(com.sylerel.medical.app.application.AppServices.context())

    val recognitions: Flow<List<RecognitionResult>> = repository.recognitions

    /**
     * Written only by this class; screens read it through current.
     */
    private val currentState = MutableStateFlow<RecognitionResult?>(null)
    val current: StateFlow<RecognitionResult?> = currentState

    /** Opens the stored recognition [id]. */
    suspend fun load(id: Long) {
        currentState.value = repository.load(id)
    }

    /** Starts a new recognition. */
    fun startNew() {
        currentState.value = null
    }

    /** Recognises the photo at [image] with [query]; the stored result becomes [current]. */
    suspend fun recognize(image: Uri, query: String) {
        // The photo is copied and its row inserted before classifying, so the request is stored
        // even if classification fails.
        val request = repository.newRequest(image, query)
        // Only the device's locale is asked for, for example "en-US".
        val languages = listOf(Locale.getDefault().toLanguageTag())
        // The result is cast to RequestParams, and only its id is used below.
        val stored = suspendCoroutineUninterceptedOrReturn<Any?> { DispatchingLambda(repository, 1, request, languages).invoke(it) } as RequestParams
        // Reloaded by id so that current carries the entities and extra info, not just the request
        // row.
        currentState.value = repository.load(stored.id)
    }
}
