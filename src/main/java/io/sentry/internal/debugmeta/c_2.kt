/*
 * Packs several unrelated roles into one class: a kind number fixed at construction selects the
 * role, and two untyped slots, primary and secondary, hold that role's state, which each method
 * casts to the type it expects. Callback methods branch on kind 6 or kind 1 and otherwise forward
 * to the object held in primary or secondary. Other methods serve as a builder for a request, SKU
 * parameters or headers, a synchronized linked queue, a handle on a scheduled task, or a loader of
 * properties files. A method works only when the slots hold the types it casts to; otherwise the
 * cast throws ClassCastException.
 */
package io.sentry.internal.debugmeta

import android.net.Uri
import android.view.View

import billing.SkuParams

import callback.AdapterCallback

import com.appodeal.ads.adapters.iab.mraid.unified.g
import com.appodeal.ads.m0_2
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.s3_2
import com.appodeal.ads.utils.m_2
import com.google.common.base.Preconditions
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager

import errors.Errors

import events.ListUpdateEvent

import handler.ListUpdateHandler

import headers.HeaderBuilder

import io.reactivex.exceptions.CompositeException
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.X1_2

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Enumeration
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Properties
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture

import queue.Pool
import queue.QueueNode

import recognition.RecognitionWrapper

import relay.ResultRelay

import rpc.CallResult
import rpc.ResultCallback
import rpc.Status
import rpc.TaskRunnable

import slot.ValueSlot

import source.ErrorAction
import source.ListUpdateSource

import tap.TapCallback

import text.Cursor

import app.tap.PictureTranscoder

import web.RequestUrl

class c_2 : a_2, AdapterCallback, com.appodeal.ads.adapters.iab.utils.b, m_2, ResultCallback {

    /** Selects the role this instance plays; methods that differ per role branch on it. */
    val kind: Int
    /**
     * Untyped state slot whose meaning depends on kind and on which constructor or setter filled
     * it, for example the queue head, the SKU type, a logger or a callback.
     */
    var primary: Any? = null
    /**
     * Second state slot, for example the queue tail, the header builder, the class loader or a
     * delegate callback.
     */
    var secondary: Any? = null

    /**
     * Sets default state for a few kinds: kind 11 gets an empty HeaderBuilder for addHeader, kind
     * 14 gets a Pool that is also wrapped by the RecognitionWrapper, and every other kind gets a
     * single-thread executor plus a PictureTranscoder.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> secondary = HeaderBuilder(0)
            14 -> {
                val pool = Pool(13)
                primary = pool
                secondary = RecognitionWrapper(pool, 15)
            }
            else -> {
                primary = Executors.newSingleThreadExecutor()
                secondary = PictureTranscoder(1)
            }
        }
    }

    /**
     * Leaves both slots null, so they must be filled later, for example by setDelegate, setItems
     * or enqueue; the flag is never read and only tells this overload apart.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(secondary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
    }

    constructor(secondary: Any?, kind: Int, primary: Any?, marker: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Keeps the cursor's entries in primary and, in secondary, the string form of each entry's
     * first component in the same order, so index i refers to the same entry in both.
     */
    constructor(cursor: Cursor) {
        kind = 16
        val entries = cursor.entries
        primary = entries
        secondary = entries.map { it.first.toString() }.toTypedArray()
    }

    /**
     * Prepares the loader used by j(), falling back to the system class loader when this class
     * reports no loader of its own.
     */
    constructor(a: ILogger?) {
        kind = 0
        val classLoader: ClassLoader? = c_2::class.java.classLoader
        secondary = classLoader ?: (ClassLoader.getSystemClassLoader())
        primary = a
    }

    /**
     * Throws from Preconditions when status is null; b may be null.
     */
    constructor(a: Status?, b: Any?) {
        kind = 8
        primary = Preconditions.checkNotNull(a, "status")
        secondary = b
    }

    /**
     * Both arguments are required; isActive and cancelTask later read them back from primary and
     * secondary.
     */
    constructor(a: TaskRunnable?, f: ScheduledFuture<*>?) {
        kind = 9
        primary = Preconditions.checkNotNull(a, "runnable")
        secondary = Preconditions.checkNotNull(f, "future")
    }

    override fun a() {
        when (kind) {
            6 -> {
                val callback: TapCallback = primary as TapCallback
                callback.start()
            }
            else -> {
                // For any kind other than 6, primary must hold m0_2 and secondary the NativeAdView
                // being checked.
                val nativeAdTracker: m0_2 = primary as m0_2

                nativeAdTracker.h = true

                nativeAdTracker.d.invoke()

                // Each of the six views that is present is mapped to its label, and each missing
                // one adds its label to issuesList; with only the icon missing, viewMap gets five
                // entries and issuesList is [IconView].
                val viewMap = LinkedHashMap<View, String>()
                val issuesList: ArrayList<String> = arrayListOf()
                val nativeAdView: NativeAdView = secondary as NativeAdView

                val titleView = nativeAdView.titleView
                if (titleView == null) {
                    issuesList.add("TitleView")
                } else {
                    viewMap[titleView] = "TitleView"
                }

                val descriptionView = nativeAdView.descriptionView
                if (descriptionView == null) {
                    issuesList.add("DescriptionView")
                } else {
                    viewMap[descriptionView] = "DescriptionView"
                }

                val callToActionView = nativeAdView.callToActionView
                if (callToActionView == null) {
                    issuesList.add("CallToActionView")
                } else {
                    viewMap[callToActionView] = "CallToActionView"
                }

                val iconView = nativeAdView.iconView
                if (iconView == null) {
                    issuesList.add("IconView")
                } else {
                    viewMap[iconView] = "IconView"
                }

                val mediaView = nativeAdView.mediaView
                if (mediaView == null) {
                    issuesList.add("MediaView")
                } else {
                    viewMap[mediaView] = "MediaView"
                }

                val adAttributionView = nativeAdView.adAttributionView
                if (adAttributionView == null) {
                    issuesList.add("AdAttributionView")
                } else {
                    viewMap[adAttributionView] = "AdAttributionView"
                }

                // The missing labels go to m0_2.d, and a false result ends the method here.
                if (!m0_2.d(issuesList)) {
                    return
                }
                // Reached only when m0_2.d accepted the list: the value from s3_2.a and the label
                // map go to m0_2.b, then the labels of the present views go to m0_2.d.
                val visibleRect = s3_2.a(nativeAdView)
                m0_2.b(
                    visibleRect,
                    nativeAdView,
                    viewMap
                )

                m0_2.d(viewMap.values)
            }
        }
    }

    /**
     * Mirrors a(): kind 6 finishes the TapCallback, and every other kind invokes g on the m0_2
     * held in primary.
     */
    override fun b() {
        when (kind) {
            6 -> {
                (primary as TapCallback).finish()
            }
            else -> {
                (primary as m0_2).g.invoke()
            }
        }
    }

    /**
     * Regardless of kind, this needs secondary to hold g and passes the click to that object's b
     * listener.
     */
    override fun b(party: com.appodeal.ads.adapters.iab.utils.a_2?) {
        (secondary as g).b.onAdClicked(party)
    }

    /**
     * Kind 1 attaches the slot to the ListUpdateSource in primary through ListUpdateHandler; other
     * kinds pass it on to the AdapterCallback in primary.
     */
    override fun onSubscribe(error: ValueSlot?) {
        when (kind) {
            1 -> {
                ListUpdateHandler.attach(primary as ListUpdateSource?, error)
            }
            else -> {
                (primary as AdapterCallback).onSubscribe(error)
            }
        }
    }

    /**
     * Kind 1 forwards the error straight to the callback in secondary. Other kinds first pass it
     * to InAppMessageStreamManager.t; if that throws, the caught throwable goes to
     * Errors.throwIfFatal and, if that returns, is combined with the original into a
     * CompositeException, so the listener in primary still gets a single onError call.
     */
    override fun onError(cause: Throwable?) {
        when (kind) {
            1 -> {
                (secondary as AdapterCallback).onError(cause)
            }
            else -> {
                var myError = cause

                try {
                    // The cast sits inside the try, so a secondary of another type also ends up in
                    // the CompositeException instead of escaping.
                    val action = secondary as ErrorAction
                    action.owner

                    InAppMessageStreamManager.t(myError)
                } catch (e: Throwable) {
                    Errors.throwIfFatal(e)
                    myError = CompositeException(myError, e)
                }

                val listener = primary as AdapterCallback

                listener.onError(myError)
            }
        }
    }

    /**
     * Kind 1 delivers to secondary and other kinds to primary, the same targets onError uses.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            1 -> {
                (secondary as AdapterCallback).onSuccess(data)
            }
            else -> {
                (primary as AdapterCallback).onSuccess(data)
            }
        }
    }

    /**
     * The result is stored in the ResultRelay even when it is muted, but it is forwarded to the
     * ResultCallback in primary only while the relay is not muted.
     */
    override fun onResult(adDataCallback: CallResult?) {
        val wrapper = secondary as ResultRelay

        wrapper.result = adDataCallback

        if (!wrapper.muted) {
            (primary as ResultCallback).onResult(adDataCallback)
        }
    }

    /**
     * Stores the URL that buildRequest requires.
     */
    fun setDelegate(adapterCallback: RequestUrl?) {
        primary = adapterCallback
    }

    /**
     * Throws IllegalStateException unless setDelegate stored a non-null URL; the event is built
     * from this builder.
     */
    fun buildRequest(): ListUpdateEvent {
        if (primary == null) {
            throw IllegalStateException("url == null")
        }

        return ListUpdateEvent(this)
    }

    /**
     * Needs a type in primary (setTypeInApp stores inapp) and a list in secondary (from setItems);
     * if either is missing, it throws IllegalArgumentException.
     */
    fun buildSkuDetailsParams(): SkuParams {
        val type = primary as String?
                ?: throw IllegalArgumentException("SKU type must be set")

        val skuList = secondary as ArrayList<String>?
                ?: throw IllegalArgumentException("SKU list must be set")

        val p: SkuParams = SkuParams()

        p.skuType = type
        p.skuList = skuList

        return p
    }

    /**
     * Appends at the tail under the instance lock and wakes all threads waiting in take. Head and
     * tail are either both null or both set, and a null tail with a non-null head breaks that rule
     * and throws. Example: on an empty queue, enqueuing A makes A both head and tail; enqueuing B
     * then links A.next to B and moves the tail to B.
     */
    fun enqueue(node: QueueNode?) {
        synchronized(this) {
            val tail = secondary as QueueNode?

            if (tail != null) {
                tail.next = node
                secondary = node
            } else {
                val head = primary as QueueNode?
                if (head != null) throw IllegalStateException("Head present, but no tail")
                secondary = node
                primary = secondary
            }
            (this as Object).notifyAll()
        }
    }

    /**
     * When the queue is empty, waits at most one second, or less if notified, then polls once, so
     * it returns null if nothing arrived in that time.
     */
    @Throws(InterruptedException::class)
    fun take(): QueueNode? {
        synchronized(this) {
            val head = primary as QueueNode?
            if (head == null) (this as Object).wait(1000L)
            return poll()
        }
    }

    /**
     * Removes and returns the head, or null when the queue is empty; moving past the last node
     * also clears the tail, so both ends become null together. With A then B queued, the first
     * poll returns A and leaves B as head and tail, and the second returns B and empties both.
     */
    fun poll(): QueueNode? {
        synchronized(this) {
            val head = primary as QueueNode?
            if (head != null && run {
                    primary = head.next
                    primary == null
                }) {
                secondary = null
            }
            return head
        }
    }

    /**
     * Sets the SKU type read by buildSkuDetailsParams.
     */
    fun setTypeInApp() {
        primary = "inapp"
    }

    /**
     * Returns properties only for a readable regular file at the path in primary; a missing or
     * unreadable file gives null without any call to the logger. An IOException while reading goes
     * to X1_2.g in secondary at ERROR level with the path, and the method then also returns null.
     */
    fun loadConfigFile(): Properties? {
        val configFilePath = primary as String?
        try {
            val configFile = File(configFilePath)

            if (configFile.isFile && configFile.canRead()) {
                // use closes the stream both on return and when load throws.
                BufferedInputStream(FileInputStream(configFile)).use { stream ->
                    val p = Properties()
                    p.load(stream)
                    return p
                }
            }
        } catch (e: IOException) {
            val logger = secondary as X1_2
            val args = arrayOf<Any?>(configFilePath)

            logger.g(
                SentryLevel.ERROR,
                e,
                "Failed to load Sentry configuration from file: %s",
                *args
            )
        }
        return null
    }

    /**
     * Collects each sentry-debug-meta.properties resource visible to the class loader in
     * secondary, one Properties per URL. A file whose load throws a RuntimeException is logged as
     * malformed and skipped, so later files still load. An IOException from listing or opening any
     * file ends the scan but keeps what was already loaded. Returns null, not an empty list, when
     * nothing loaded.
     */
    override fun j(): List<Properties>? {
        val listener: ILogger = primary as ILogger
        val ret = mutableListOf<Properties>()

        try {
            val resources: Enumeration<URL> =
                (secondary as ClassLoader).getResources("sentry-debug-meta.properties")

            while (resources.hasMoreElements()) {
                val url = resources.nextElement()

                try {
                    url.openStream().use { stream ->
                        val p = Properties()

                        p.load(stream)

                        ret.add(p)

                        listener.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url)
                    }
                } catch (e: RuntimeException) {
                    listener.log(
                        SentryLevel.ERROR, e, "%s file is malformed.",
                        url
                    )
                }
            }
        } catch (e: IOException) {
            listener.log(
                SentryLevel.ERROR, e, "Failed to load %s",
                "sentry-debug-meta.properties"
            )
        }
        if (ret.isEmpty()) {
            listener.log(
                SentryLevel.INFO,
                "No %s file was found.",
                "sentry-debug-meta.properties" as Any
            )
            return null
        }
        return ret
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach buildSkuDetailsParams.
     */
    fun setItems(items: ArrayList<Any?>) {
        secondary = ArrayList<Any?>(items)
    }

    /**
     * True only while the task has neither started nor been cancelled.
     */
    public fun isActive(): Boolean {
        val h = primary as TaskRunnable
        return !h.started && !h.cancelled
    }

    /**
     * Sets the flag first, so isActive reports false at once; cancel(false) does not interrupt a
     * run already in progress.
     */
    public fun cancelTask() {
        val task = primary as TaskRunnable
        task.cancelled = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Name and value may contain only characters 0x20 to 0x7e, so tab, other control characters
     * and non-ASCII characters are rejected, with the character code and index in the message. An
     * empty name or a null value throws as well.
     */
    fun addHeader(name: String, value: String?) {
        val b = secondary as HeaderBuilder

        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (index in name.indices) {
            val ch = name[index]
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header name: %s",
                        ch.code, index, name
                    )
                )
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        for (index in value.indices) {
            val ch = value[index]
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header value: %s",
                        ch.code, index, value
                    )
                )
            }
        }

        // namesAndValues is a flat list of name and value pairs, so i steps by two over names
        // only. A case-insensitive match removes its pair, and i -= 2 cancels the step so the pair
        // shifted into slot i is checked next. Example: adding a to [A,1,b,2,a,3] removes both the
        // A and the a pairs, leaving [b,2,a,v].
        var i = 0
        while (i < b.namesAndValues.size) {
            if (name.equals(b.namesAndValues[i], ignoreCase = true)) {
                b.namesAndValues.removeAt(i) // Remove the header name and value pair.
                b.namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
        b.namesAndValues.add(name)
        // Only the value is trimmed; since validation already rejected control characters, this
        // strips leading and trailing spaces, so "  x " becomes "x".
        b.namesAndValues.add(value.trim { it <= ' ' })
    }

    companion object {

        /** Parses the text as a URL, falling back to its URL-decoded form; null if both fail. */
        @JvmStatic
        fun toSafeUri(uriText: String?): Uri? {
            // Example: "a%20b" has no protocol, so URL throws MalformedURLException and the
            // decoded "a b" is parsed instead. Each fallback returns null if decoding or parsing
            // throws anything.
            return try {
                val fixed: URL = URL(uriText)

                Uri.parse(fixed.toString())
            } catch (e: MalformedURLException) {
                try {
                    Uri.parse(URLDecoder.decode(uriText, "UTF-8"))
                } catch (throwable: Throwable) {
                    null
                }
            } catch (e: NullPointerException) {
                try {
                    Uri.parse(URLDecoder.decode(uriText, "UTF-8"))
                } catch (throwable: Throwable) {
                    null
                }
            }
        }
    }

}
