/*
 * Runs a coroutine on the activity's lifecycle scope that loads a Title from whichever extra the
 * intent carries. It then fills the header, records analytics and history, loads the image with
 * Glide and adds DetailFragment once. The activity is registered on the shared event bus only
 * between onStart and onStop, so link taps from the fragment are handled only while it is started.
 * Article links become EventLaunchDetailByUrl, which DetailLauncher answers by starting another
 * DetailActivity.
 */
package com.sylerel.medical.app.ui.detailscreen

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import app.core.DependencyFactory
import app.detail.BaseDetailActivity
import app.dispatch.CallbackAdapter
import app.events.EventBusHolder
import app.preview.PreviewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.data.models.Title
import com.sylerel.medical.app.events.EventClickUrl
import com.sylerel.medical.app.events.EventLaunchDetailByUrl
import com.sylerel.medical.app.events.EventLaunchGallery
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The article screen for the title given by the Int extra "item_id", the String extra "url" or
 * the Int extra "entity_id": its name, its image (a tap opens the gallery; the header takes the
 * image's colours) and its text (DetailFragment). A shown article is recorded in the history; an
 * unknown one closes the screen. Links tapped in the article arrive as EventClickUrl.
 */
class DetailActivity : BaseDetailActivity() {
    /**
     * Set first thing in show and null until then; onEvent falls back to an empty name while it is
     * null.
     */
    var article: Title? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // getTitle* answer with id -1 when there is no such title.
            val title = when {
                // When an intent carries more than one extra, entity_id wins over url, and url
                // wins over item_id.
                intent.hasExtra("entity_id") -> RepoItems.getTitleByEntityId(intent.getIntExtra("entity_id", -1))
                // A url with no matching row gives -1 from idByUrl, so it takes the same not-found
                // path as an unknown item_id.
                intent.hasExtra("url") -> RepoItems.getTitleById(idByUrl(intent.getStringExtra("url")))
                else -> RepoItems.getTitleById(intent.getIntExtra("item_id", -1))
            }
            if (title.id < 0) {
                // Returning from the launch here means nothing in show runs for a missing title.
                DependencyFactory(this@DetailActivity, 4).invoke()
                return@launch
            }
            show(title)
        }
    }

    /**
     * Reads the first column of the first row that queryDetailByUrl returns, on the IO dispatcher.
     * A null or empty cursor gives -1, and use closes the cursor either way.
     */
    private suspend fun idByUrl(url: String?): Int = withContext(Dispatchers.IO) {
        RepoItems.getDb().queryDetailByUrl(url)?.use { if (it.moveToFirst()) it.getInt(0) else -1 } ?: -1
    }

    private suspend fun show(title: Title) {
        // Stored before the views are filled so that onEvent can name the title in tracking and
        // previews as soon as it is known.
        article = title
        titleView?.text = title.name
        collapsingToolbar?.title = title.name
        TrackerUtils.viewItem(TrackerUtils.CONTENT_TYPE.ARTICLE, StaticData.lang, title.name)
        TrackerUtils.triggerDetailScreenShowAdsTrigger()
        withContext(Dispatchers.IO) {
            // The insert carries empty ContentValues, and the title id travels in the URI path. It
            // runs on IO so the provider call stays off the main thread.
            contentResolver.insert(Uri.parse("content://com.jalnevo.dictionaries.dictionary7.base/history_iem/${title.id}"), ContentValues())
        }
        val header = headerView
        // The tap posts EventLaunchGallery, which DetailLauncher turns into a GalleryActivity
        // start with this title's id.
        header?.setOnClickListener { EventBusHolder.instance().post(EventLaunchGallery(title.id)) }
        // Only an ImageView header gets the picture; any other header keeps just the tap handler.
        if (!title.imageUrl.isNullOrEmpty() && header is ImageView) {
            Glide.with(this).asBitmap().load(with(RepoItems) { title.imageUrl!!.getValidMainImage() })
                .listener(object : RequestListener<Bitmap> {
                    // Returning false leaves the failure to Glide's own handling on the target.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean) = false

                    override fun onResourceReady(
                        resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        // Palette generates the colours asynchronously and hands them to
                        // CallbackAdapter. Returning false still lets Glide put the bitmap into
                        // the header.
                        resource?.let { Palette.from(it).generate(CallbackAdapter(this@DetailActivity, 0)) }
                        return false
                    }
                })
                .into(header)
        }
        // Checking the container first stops a recreated activity, whose fragment was restored,
        // from adding a second DetailFragment.
        if (supportFragmentManager.findFragmentById(R.id.detailContainer) == null) {
            // commitAllowingStateLoss lets the commit go through even when the coroutine resumes
            // after the activity state was saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.detailContainer, DetailFragment::class.java, bundleOf("item_id" to title.id, "title" to title.name))
                .commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusHolder.instance().register(this)
    }

    override fun onStop() {
        EventBusHolder.instance().unregister(this)
        super.onStop()
    }

    /** An article link opens that article; any other link opens its preview. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventClickUrl) {
        val name = article?.name ?: ""
        TrackerUtils.in_app_link_click(StaticData.lang, name, event.url)
        // For example, ARTICLE_LINK followed by "heart" posts EventLaunchDetailByUrl("heart"). A
        // web address instead opens PreviewHolder with that url and the current title name.
        if (event.url.startsWith(ARTICLE_LINK)) {
            EventBusHolder.instance().post(EventLaunchDetailByUrl(event.url.removePrefix(ARTICLE_LINK)))
        } else {
            PreviewHolder().apply { arguments = bundleOf("url" to event.url, "title" to name) }
                .show(supportFragmentManager, "preview")
        }
    }

    companion object {
        const val ARTICLE_LINK = "x-article://"
    }
}
