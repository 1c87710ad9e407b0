package app.recognition.list

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.recognition.Repository
import app.recognition.model.RecognitionResult
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * View model of the photo-recognition screens: the past recognitions and the one that is open
 * ([current] is null for a new one).
 */
class RecognitionViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = Repository(application)

    val recognitions: Flow<List<RecognitionResult>> = repository.recognitions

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
        val request = repository.newRequest(image, query)
        val stored = repository.classify(request, listOf(Locale.getDefault().toLanguageTag()))
        currentState.value = repository.load(stored.id)
    }
}
