/*
 * Keeps photo recognitions. newRequest copies a picked photo into app storage and inserts a
 * request row. classify uploads that file to the classify service and stores, on the same row,
 * either the parsed answer with its raw JSON or an error. recognitions and load turn rows into
 * display results with their entities and extra info. Calls must come in that order, since
 * classify reads the file path and row id that newRequest produced.
 */
package app.recognition

import android.content.Context
import android.net.Uri
import app.core.DependencyFactory
import app.recognition.model.RecognitionResult
import app.tap.PictureTranscoder
import com.google.gson.Gson
import com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.local.PhotoRecognitionDatabase
import com.sylerel.medical.app.ui.features.search_by_images.network.ApiImageClassifyService
import com.sylerel.medical.app.ui.features.search_by_images.network.ClassifyResponse
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Photo recognitions: the photo is copied into the app's files, sent to the classify service, and
 * the request is kept with its answer (or its error) in [PhotoRecognitionDatabase].
 */
class Repository(context: Context) {
    /**
     * Only the application context is kept, so the repository never holds on to the Context it was
     * given.
     */
    private val appContext = context.applicationContext
    private val dao = PhotoRecognitionDatabase.getInstance(appContext).photoRecognitionDao()
    /**
     * Built on the first classify call; the cast throws if the factory returns another type.
     */
    private val service: ApiImageClassifyService by lazy {
        DependencyFactory(null, 16).invoke() as ApiImageClassifyService
    }
    private val mapper = PictureTranscoder(0)

    /** Every recognition, newest first. */
    val recognitions: Flow<List<RecognitionResult>>
        get() = dao.observeAll().map { list -> list.map { toResult(it) } }

    suspend fun load(id: Long): RecognitionResult? = dao.get(id)?.let { toResult(it) }

    /** Copies the photo at [image] and stores a new request for it with [query]. */
    suspend fun newRequest(image: Uri, query: String): RequestParams = withContext(Dispatchers.IO) {
        val createdAt = System.currentTimeMillis()
        val directory = File(appContext.filesDir, "recognitions")
        directory.mkdirs()
        val file = File(directory, "$createdAt.jpg")
        // A Uri that cannot be opened fails here, before any row is inserted.
        val input = appContext.contentResolver.openInputStream(image)
            ?: throw IllegalArgumentException("Cannot read $image")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        // Id 0 is replaced by the id that dao.insert returns.
        val request = RequestParams(0, query, null, null, false, null, createdAt, file.absolutePath)
        request.copy(id = dao.insert(request))
    }

    /**
     * Sends the photo of [params] to the classify service, asking for names in [languages]
     * (language tags), and stores the answer, or the error that prevented one. Returns the stored
     * request.
     */
    suspend fun classify(params: RequestParams, languages: List<String>): RequestParams =
        withContext(Dispatchers.IO) {
            try {
                val file = File(params.imagePath)
                val image = MultipartBody.Part.createFormData(
                    "image", file.name, file.asRequestBody("image/*".toMediaType())
                )
                // Tags are sent comma-joined; for example, ["en-US", "fr"] becomes "en-US,fr".
                val json = service.classify(image, params.query, languages.joinToString(",")).string()
                val response = Gson().fromJson(json, ClassifyResponse::class.java)
                // The raw JSON is stored as well, and missing entities are stored as an empty
                // list.
                dao.saveResult(params.id, response.source, json, response.entities.orEmpty(), response.extraInfo)
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled caller is not recorded as a failed recognition.
                throw e
            } catch (e: Exception) {
                // An error answered by the service shows the generic message; others show their own.
                dao.saveFailure(params.id, if (e is retrofit2.HttpException) null else e.message)
            }
            // Re-read so the caller sees the saved outcome; params comes back only if the row is
            // gone.
            dao.get(params.id) ?: params
        }

    private suspend fun toResult(request: RequestParams): RecognitionResult =
        mapper.toRequestResult(request, dao.entities(request.id), dao.extraInfo(request.id))
}
