/*
 * Builds the article's HTML off the main thread from three stored sources: the description, the
 * ordered blocks and the video links. It then renders the HTML in the fragment's TextView, with
 * every URLSpan replaced by a LinkSpan. The built string is kept in html so that saveToUri writes
 * exactly what was shown; a load failure leaves it empty. LinkSpan posts ordinary links to the
 * event bus, where DetailActivity picks them up, and handles read-later action links itself.
 */
package com.sylerel.medical.app.ui.detailscreen

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.core.AppLogger
import app.dialogs.HighlightLinkMovementMethod
import app.events.EventBusHolder
import app.preview.ActionItem
import app.preview.LinkType
import app.preview.toggleWatchLaterJob
import app.ui.ActionData
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.ads.adsnetworks.admob.ResultSupplier
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.events.EventClickUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The article's text (arguments "item_id" and "title"): its description, its blocks and its video
 * links. A tapped link is posted as EventClickUrl; a "read later" action link toggles its link in
 * watch later.
 */
class DetailFragment : ActionItem() {
    /** The article as HTML, empty until loaded. */
    var html = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = arguments?.getString("title")
        val id = requireArguments().getInt("item_id")
        // The layout's root is used as the TextView itself; any other root makes this cast throw.
        val text = view as TextView
        // A movement method is what makes the ClickableSpans in a TextView respond to taps.
        text.movementMethod = HighlightLinkMovementMethod()
        viewLifecycleOwner.lifecycleScope.launch {
            html = withContext(Dispatchers.IO) { load(id) }
            val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
            // Each URLSpan is swapped for a LinkSpan with the same start, end and flags, so taps
            // reach LinkSpan.onClick instead of URLSpan's default view intent.
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach {
                spanned.setSpan(LinkSpan(it.url), spanned.getSpanStart(it), spanned.getSpanEnd(it), spanned.getSpanFlags(it))
                spanned.removeSpan(it)
            }
            text.text = spanned
        }
    }

    /**
     * Any exception while reading is logged and yields an empty string, so the view shows nothing
     * instead of crashing.
     */
    private fun load(id: Int): String = try {
        val db = RepoItems.getDb()
        val description = db.queryDetail(id)?.use {
            // Only the first row's description is used. A null cursor or no row leaves description
            // null, and the opening paragraph is then left out.
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow("description")) else null
        }
        // Blocks are appended in _id order as raw HTML, unlike the description and video fields,
        // which are escaped.
        val blocks = db.sqLiteDatabase!!.query("SELECT Content FROM blocks WHERE itemId=? ORDER BY _id", arrayOf<Any?>(id))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        val videos = RepoItems.getListVideoLinks(id)
        buildString {
            description?.let { append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
            blocks.forEach { append(it) }
            // The heading appears only when there is at least one video link.
            if (videos.isNotEmpty()) append("<h3>").append(getString(R.string.detail_videos)).append("</h3>")
            videos.forEach {
                // A video without a description shows its url as the link text. For example, url
                // a&b with a null description becomes a link to a&amp;b whose text is also
                // a&amp;b.
                append("<p><a href=\"").append(TextUtils.htmlEncode(it.url)).append("\">")
                    .append(TextUtils.htmlEncode(it.description ?: it.url)).append("</a></p>")
            }
        }
    } catch (e: Exception) {
        AppLogger.logError("DetailFragment", e) { ResultSupplier(2).invoke() as String }
        ""
    }

    /** Writes the article's HTML to the picked file. */
    override suspend fun saveToUri(uri: Uri) = withContext(Dispatchers.IO) {
        // Writes the UTF-8 bytes of html as built by load, which are empty before the load
        // finishes.
        requireContext().contentResolver.openOutputStream(uri)!!.use { it.write(html.toByteArray()) }
    }

    inner class LinkSpan(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A read-later link is passed whole to toggleWatchLaterJob inside the fragment's
            // lifecycle scope, so it is never posted as EventClickUrl.
            if (url.startsWith("fun:read_later/")) {
                lifecycleScope.launch { toggleWatchLaterJob(ActionData(url), this@DetailFragment) }
            } else {
                // Links in an article open in the app.
                EventBusHolder.instance().post(EventClickUrl(LinkType.WEBVIEW, url))
            }
        }
    }
}
