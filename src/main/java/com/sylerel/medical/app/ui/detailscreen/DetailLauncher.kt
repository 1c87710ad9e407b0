/*
 * A singleton subscribed to the shared event bus that turns each launch event into an activity
 * start from the application context. That context is not an activity, so every intent gets
 * FLAG_ACTIVITY_NEW_TASK. Subscribers without a threadMode receive events on the thread that
 * posted them.
 */
package com.sylerel.medical.app.ui.detailscreen

import android.content.Intent
import android.net.Uri
import app.events.EventBusHolder
import app.preview.LinkType
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.events.EventLaunchDetailByEntityId
import com.sylerel.medical.app.events.EventLaunchDetailById
import com.sylerel.medical.app.events.EventLaunchDetailByUrl
import com.sylerel.medical.app.events.EventLaunchFromLink
import com.sylerel.medical.app.events.EventLaunchGallery
import com.sylerel.medical.app.ui.galleryscreen.GalleryActivity
import org.greenrobot.eventbus.Subscribe

/** Opens the screens that the launch events ask for, whichever screen posts them. */
object DetailLauncher {
    fun register() {
        val bus = EventBusHolder.instance()
        // The check makes repeated calls harmless, because EventBus throws when the same
        // subscriber registers twice.
        if (!bus.isRegistered(this)) bus.register(this)
    }

    private fun start(intent: Intent) = MyApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    private fun screen(cls: Class<*>) = Intent(MyApplication.getInstance(), cls)

    @Subscribe
    fun onEvent(event: EventLaunchDetailById) = start(screen(DetailActivity::class.java).putExtra("item_id", event.id))

    @Subscribe
    fun onEvent(event: EventLaunchDetailByUrl) = start(screen(DetailActivity::class.java).putExtra("url", event.url))

    @Subscribe
    fun onEvent(event: EventLaunchDetailByEntityId) =
        start(screen(DetailActivity::class.java).putExtra("entity_id", event.entityId))

    /**
     * The gallery receives the title id under the same item_id key that the detail screen reads.
     */
    @Subscribe
    fun onEvent(event: EventLaunchGallery) = start(screen(GalleryActivity::class.java).putExtra("item_id", event.id))

    /** A WEBVIEW link opens in the app, an EXTERNAL_APP link in the app that handles it. */
    @Subscribe
    fun onEvent(event: EventLaunchFromLink) = start(
        if (event.type == LinkType.WEBVIEW) screen(LinkActivity::class.java).setData(Uri.parse(event.url))
        else Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
    )
}
