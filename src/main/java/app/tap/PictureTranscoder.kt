/*
 * Gathers unrelated helpers behind one class that implements many interfaces. It turns a parsed
 * SVG document into a PictureDrawable for Glide, checks named commands for required parameters,
 * follows HTTP redirects by hand, and maps stored recognition requests and classified entities
 * into display results. Many interface methods are empty or return fixed values such as 0, 1,
 * true, the given envelope or a silent logger. The only state is the constructor's type, and only
 * the two log methods read it: 17 prints to standard output, and any other value writes to the
 * Android log under the EventBus tag.
 */
package app.tap

import animation.KeyframeSource
import app.preview.LinkType
import app.recognition.EntityClassificationEntity
import app.recognition.ExtraInfoEntity
import app.recognition.RequestParams
import adapter.ItemAdapter
import expandable.ExpandableItem
import item.ListItem
import keyframe.Keyframe
import search.ItemPredicate
import search.SearchResult
import svg.Length
import svg.SvgDocument

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent

import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.networking.LoadingError
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.data.models.Title
import com.jalnevo.dictionaries.dictionary7.R

import dates.DateFormats
import logger.AppLogger
import logger.nop.SilentLoggers
import parsing.SourceParser
import results.DefaultSource
import results.RequestResult
import results.ResultDetails
import results.ResultItem
import util.Logs
import util.UrlUtils

import io.sentry.clientreport.d
import io.sentry.clientreport.g
import io.sentry.e1_2
import io.sentry.hints.h_2
import io.sentry.i_2
import io.sentry.k1_2

import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.Date
import java.util.logging.Level

import org.slf4j.ILoggerFactory

class PictureTranscoder(@JvmField val type: Int) : CommandValidator, ResourceTranscoder<SvgDocument, PictureDrawable>,
    AdUnitParams, AdNetworkInitializationListener, g, h_2, ILoggerFactory, KeyframeSource {

    companion object {
        @JvmStatic
        fun closeQuietly(connection: HttpURLConnection?) {
            // A null connection is accepted, so the finally block in resolveRedirectUrl can call
            // this even when URL or openConnection threw before a connection existed.
            if (connection == null) {
                return
            }
            // Any Throwable from disconnect is logged and swallowed, so closing never throws to
            // the caller.
            try {
                connection.disconnect()
            } catch (e: Throwable) {
                Logs.error("IntentLauncher", e)
            }
        }

        /**
         * Follows HTTP redirects manually and returns the final URL,
         * or the given URL when it cannot be resolved.
         */
        @JvmStatic
        fun resolveRedirectUrl(url: String): String {
            var connection: HttpURLConnection? = null
            try {
                val target = URL(url)
                connection = target.openConnection() as HttpURLConnection
                // Automatic following is off so each hop's response code and Location header can
                // be read; each hop is followed by a recursive call with its own connection.
                connection.instanceFollowRedirects = false
                // Each hop gets 500 ms for connecting and 500 ms for reading. A timeout throws
                // into the outer catch, which returns the original url rather than the last hop
                // reached.
                connection.connectTimeout = 500
                connection.readTimeout = 500
                when (connection.responseCode) {
                    // Only these codes count as redirects. Others, including 300 and 304, fall to
                    // the else branch and return the current target.
                    301, 302, 303, 305, 307, 308 -> {
                        val location = connection.getHeaderField("Location")
                        if (location.isNullOrEmpty()) {
                            return target.toString()
                        }
                        // A location accepted by UrlUtils.isWebUrl is followed directly. The
                        // connection is closed first so it is not held open during the nested
                        // request.
                        if (UrlUtils.isWebUrl(location)) {
                            closeQuietly(connection)
                            return resolveRedirectUrl(location)
                        }
                        // A location without a scheme is treated as relative. For example, a
                        // target path /x/y with Location z resolves to /x/z on the same host and
                        // is requested again. If the URI cannot be parsed, the exception goes to
                        // the outer catch, which returns url.
                        if (URI(location).scheme == null) {
                            // Relative location: resolve it against the requested URL
                            val absolute: String
                            try {
                                absolute = URL(target, location).toString()
                            } catch (e: Exception) {
                                Logs.error("IntentLauncher", e)
                                // If relative resolution fails, the raw location is returned
                                // unresolved.
                                return location
                            }
                            if (absolute.trim().isEmpty()) {
                                return location
                            }
                            closeQuietly(connection)
                            return resolveRedirectUrl(absolute)
                        }
                        // A location with a scheme that isWebUrl rejected is returned as is and is
                        // not requested.
                        return location
                    }
                    else -> return target.toString()
                }
            } catch (e: Throwable) {
                Logs.error("IntentLauncher", e)
                return url
            } finally {
                // Runs on every return path, including the recursive ones, so this hop's
                // connection is always disconnected.
                closeQuietly(connection)
            }
        }

        /** Returns the index of the key, or of the closest smaller key when it is absent. */
        @JvmStatic
        fun binarySearchKey(array: SparseArray<*>, key: Int): Int {
            val index = array.indexOfKey(key)
            // indexOfKey returns the inverted insertion point for a missing key. inv() recovers
            // that point, and minus one gives the previous key. Example: with keys 10, 20, 30, key
            // 25 gives -3, then 2, then 1 (key 20). A key below all keys gives -1.
            return if (index < 0) index.inv() - 1 else index
        }

        @JvmStatic
        fun linkTypeById(id: Int): LinkType {
            // first throws NoSuchElementException when no entry has the id.
            return LinkType.entries.first { it.id == id }
        }

        /** Maps a java.util.logging level to an android.util.Log priority. */
        @JvmStatic
        fun toAndroidLogLevel(level: Level): Int {
            // Thresholds match java.util.logging values and results are Log priority constants:
            // below 500 gives VERBOSE 2, below 800 DEBUG 3, below 900 INFO 4, below 1000 WARN 5,
            // and anything else ERROR 6. Example: CONFIG (700) gives 3.
            val value = level.intValue()
            if (value < 800) {
                if (value < 500) {
                    return 2
                }
                return 3
            }
            if (value < 900) {
                return 4
            }
            if (value < 1000) {
                return 5
            }
            return 6
        }

        @JvmStatic
        fun copyMotionEvent(event: MotionEvent): MotionEvent {
            // obtain builds a separate event with copied state, so the result is independent of
            // the original.
            return MotionEvent.obtain(event)
        }

        @JvmStatic
        fun findSubItem(
            lastParentAdapter: ItemAdapter,
            lastParentPosition: Int,
            parent: ListItem,
            predicate: ItemPredicate,
            stopOnMatch: Boolean
        ): SearchResult {
            // The cast throws if parent is not an ExpandableItem. An expanded parent returns not
            // found at once, without scanning.
            val expandable = parent as ExpandableItem
            if (!expandable.isExpanded) {
                for (subItem in expandable.subItems) {
                    val item = subItem as ListItem
                    // Sub-items are matched with position -1. With stopOnMatch false a match is
                    // never returned, but every collapsed descendant is still passed to the
                    // predicate, depth first. Only expandable sub-items are searched in turn.
                    if (predicate.matches(lastParentAdapter, item, -1) && stopOnMatch) {
                        return SearchResult(true, item, null)
                    }
                    if (item is ExpandableItem) {
                        // Expanded sub-items are recursed into too, but they return not found
                        // immediately, so their children are never checked.
                        val result = findSubItem(lastParentAdapter, lastParentPosition, item, predicate, stopOnMatch)
                        if (result.found) {
                            return result
                        }
                    }
                }
            }
            return SearchResult(false, null, null)
        }
    }

    /** Drops the first 8 characters (the URL prefix) of a command URL. */
    override fun stripScheme(url: String): String {
        // Throws StringIndexOutOfBoundsException when url is shorter than 8 characters.
        return url.substring(8)
    }

    override fun isSupported(command: String): Boolean {
        return Commands.SUPPORTED.contains(command)
    }

    override fun currentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun hasValueChanged(progress: Float): Boolean {
        return false
    }

    override fun e(name: String): AppLogger {
        return SilentLoggers.SILENT
    }

    override fun startProgress(): Float {
        return 0f
    }

    override fun hasRequiredParams(command: String, params: HashMap<String, String>): Boolean {
        // Only the five listed commands can fail, and only when a required key is absent; any
        // other command passes. Only key presence is checked, so an empty value still counts.
        return when (command) {
            "playVideo", "open" -> params.containsKey("url")
            "setOrientationProperties" ->
                params.containsKey("allowOrientationChange") && params.containsKey("forceOrientation")
            "setResizeProperties" ->
                params.containsKey("width") && params.containsKey("height") && params.containsKey("offsetX") &&
                    params.containsKey("offsetY") && params.containsKey("customClosePosition") &&
                    params.containsKey("allowOffscreen")
            "useCustomClose" -> params.containsKey("useCustomClose")
            else -> true
        }
    }

    override fun endProgress(): Float {
        return 1f
    }

    override fun i(reason: d, category: i_2, count: Long) {
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun l(reason: d, item: e1_2) {
    }

    override fun n(reason: d, envelope: k1_2) {
    }

    suspend fun toRequestResult(
        request: RequestParams,
        entities: List<EntityClassificationEntity>,
        extraInfo: ExtraInfoEntity?
    ): RequestResult {
        val sourceText = request.source
        val source = if (sourceText != null) {
            // Text equal to the default source's string form is not parsed. It becomes the default
            // only when result data exists, and null otherwise. Any other non-null text goes
            // through SourceParser.
            if (sourceText != DefaultSource.VALUE.toString()) {
                SourceParser.parse(sourceText)
            } else if (request.resultData == null) {
                null
            } else {
                DefaultSource.VALUE
            }
        } else {
            null
        }
        // Error text exists only for failed requests, falling back to a localized unknown-error
        // string when the request has none.
        val errorMessage = if (request.failed) {
            request.errorMessage
                ?: com.sylerel.medical.app.application.AppServices.getString(R.string.search_by_image_v2_unknown_error)
        } else {
            null
        }
        // Entities are mapped in list order through ResultItem.mapper, each receiving the
        // request's query.
        val items = entities.map { ResultItem.mapper.toResultItem(request.query, it) }
        // createdAt is passed to Date, so it is taken as epoch milliseconds.
        val date = DateFormats.DISPLAY.format(Date(request.createdAt))
        val details = if (extraInfo != null) {
            ResultDetails(extraInfo.value, extraInfo.label, extraInfo.enabled)
        } else {
            null
        }
        // The last argument records whether the request has result data.
        return RequestResult(
            request.id,
            request.query,
            source,
            errorMessage,
            request.imagePath,
            items,
            date,
            details,
            request.resultData != null
        )
    }

    override fun onInitializationFailed(loadingError: LoadingError?) {
    }

    override fun onInitializationFinished() {
    }

    override fun p(envelope: k1_2): k1_2 {
        return envelope
    }

    suspend fun toResultItem(query: String, entity: EntityClassificationEntity): ResultItem {
        // An entity id of -1 means the entity has no title in the repository
        val (name, titleId, localizedName) = if (entity.entityId == -1) {
            Triple<String?, Int, String?>(null, -1, null)
        } else {
            // The cast throws if the repository lookup does not return a Title.
            val title = RepoItems.getTitleByEntityId(entity.entityId) as Title
            // A title whose id is -1 yields titleId -1 and null names, so the item falls back to
            // the entity's name and the query.
            Triple(if (title.id != -1) title.name else null, title.id, if (title.id != -1) title.localizedName else null)
        }
        // Confidence is scaled from a fraction and truncated, not rounded: 0.876 gives 87.6 and
        // then "87%".
        val percent = (100f * entity.confidence).toInt().toString() + "%"
        // The bound is inclusive, so a confidence of exactly 0.8 counts as confident.
        val isConfident = entity.confidence >= 0.8f
        // The display name prefers the repository's localized name over the entity's own name. The
        // second name falls back to the query.
        return ResultItem(
            entity.id,
            localizedName ?: entity.name,
            entity.description,
            titleId,
            name ?: query,
            entity.confidence,
            percent,
            entity.imageUrl,
            isConfident
        )
    }

    fun log(level: Level, msg: String) {
        when (type) {
            // Only the Android path filters Level.OFF; type 17 prints OFF messages too.
            17 -> System.out.println("[$level] $msg")
            else -> if (level != Level.OFF) {
                Log.println(toAndroidLogLevel(level), "EventBus", msg)
            }
        }
    }

    fun log(level: Level, msg: String, th: Throwable) {
        when (type) {
            17 -> {
                val out = System.out
                out.println("[$level] $msg")
                th.printStackTrace(out)
            }
            else -> if (level != Level.OFF) {
                // The message and stack trace go out in one Log call, joined by a newline.
                Log.println(toAndroidLogLevel(level), "EventBus", msg + "\n" + Log.getStackTraceString(th))
            }
        }
    }

    override fun transcode(toTranscode: Resource<SvgDocument>, options: Options): Resource<PictureDrawable> {
        val svg = toTranscode.get()
        val root = svg.root
        val viewBox = root.viewBox
        val width: Length? = root.width
        val height: Length? = root.height
        // Unit 9 is a relative size that cannot be rendered directly
        val picture: Picture = if (width != null && width.unit != 9 && height != null && height.unit != 9) {
            val widthValue = width.value()
            val heightValue = svg.root.height.value()
            svg.renderToPicture(Math.ceil(widthValue.toDouble()).toInt(), Math.ceil(heightValue.toDouble()).toInt())
        } else if (width != null && viewBox != null) {
            val widthValue = width.value()
            val heightValue = viewBox.height * widthValue / viewBox.width
            svg.renderToPicture(Math.ceil(widthValue.toDouble()).toInt(), Math.ceil(heightValue.toDouble()).toInt())
        } else {
            val heightLength: Length? = root.height
            if (heightLength != null && viewBox != null) {
                val heightValue = heightLength.value()
                svg.renderToPicture(
                    Math.ceil((viewBox.width * heightValue / viewBox.height).toDouble()).toInt(),
                    Math.ceil(heightValue.toDouble()).toInt()
                )
            } else {
                // Reached when no size can be paired with a viewBox, for example when the viewBox
                // is missing and a size is absent or relative.
                svg.renderToPicture(512, 512)
            }
        }
        val drawable = PictureDrawable(picture)
        // SimpleResource only holds the drawable; its recycle does nothing.
        return SimpleResource(drawable)
    }

    override fun isCached(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun b(reason: d, category: i_2) {
    }
}
