/*
 * Adds the export/import and cross-promotion entries to the main list's drawer, tied to the
 * activity's lifecycle. onCreate adds the export/import entry, registers on the event bus and
 * starts the links request; onDestroy unregisters. Whether the links request succeeds or fails,
 * ServerConfigCallback handles the result first, and then one link is picked on the UI thread and
 * added once. link is the state that showLink sets and openLink reads. Export and import either
 * open their chooser directly or wait for EventDialogExportImport after a rewarded ad.
 */
package app.itemlist

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.LinkRepository
import app.core.ServerConfigCallback
import app.dialogs.RewardedAdDialog
import app.rest.ApiCall
import app.rest.ApiResponse
import app.rest.ResponseCallback
import app.rest.ServiceBuilder
import app.rest.converter.JsonConverterFactory
import com.sylerel.medical.app.application.AppServices
import com.google.gson.Gson
import com.jalnevo.dictionaries.dictionary7.R
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ads.adsnetworks.admob.ResultSupplier
import com.sylerel.medical.app.data.models.Link
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.events.EventDialogExportImport
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import eventbus.EventBusHolder
import files.ExportListsScreen
import files.ImportListsScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

const val MENU_EXPORT_IMPORT = 20L
const val MENU_LINK = 21L

/** The links/config service: the cross-promotion links in a language, without the asking app's own. */
interface LinksService {
    /**
     * Called as links(lang, packageName), this requests the links path with lang and app query
     * parameters against the base URL from remote config.
     */
    @GET("links")
    fun links(@Query("lang") lang: String, @Query("app") app: String): Call<List<Link>>
}

/**
 * The main list's drawer entries beside the lists: export and import of the user's lists (gated:
 * rewarded ad or premium), and one cross-promotion link from the links service.
 */
class MainListExtras(private val activity: BaseItemListActivity) : DefaultLifecycleObserver {
    /**
     * Set once by showLink and never cleared, so each instance adds at most one link entry.
     */
    private var link: Link? = null

    private fun slider() = activity.findViewById<MaterialDrawerSliderView>(R.id.slider)

    override fun onCreate(owner: LifecycleOwner) {
        slider()?.itemAdapter?.a(listOf(DrawerMenuItem(MENU_EXPORT_IMPORT, activity.getString(R.string.menu_export_import))))
        EventBusHolder.getInstance().register(this)
        loadLinks()
    }

    /**
     * Matches the register in onCreate, so the event bus keeps no reference to this object after
     * the activity is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) = EventBusHolder.getInstance().unregister(this)

    /** The drawer entries handled here; false for the others. */
    fun onMenuAction(identifier: Long): Boolean = when (identifier) {
        // true.also runs the action and still reports the entry as handled.
        MENU_EXPORT_IMPORT -> true.also { askExportImport() }
        MENU_LINK -> true.also { openLink() }
        else -> false
    }

    private fun askExportImport() {
        TrackerUtils.clickExportImportLists()
        // Unlocked for the session or ad-free: the chooser opens at once with no ad.
        if (PreferencesHelper.exportImportActiveForSession || PreferencesHelper.isAdsDisabled(activity)) return showDialog()
        RewardedAdDialog.showRewardedAdDialogDefaults(
            activity,
            AdsManager.Companion.Place.ExportImport,
            R.string.scanner_active_rewarded_ads_message,
            R.string.scanner_active_rewarded_ads_title,
            onError = { AppServices.showToast(activity, it.toString()) },
            onNegativeClose = {},
            onRewarded = { ResultSupplier(24).invoke() },
            onAdDismissIfRewarded = { ResultSupplier(25).invoke() },
        )
    }

    /** A watched rewarded ad opened export and import for the session. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventDialogExportImport) = showDialog()

    private fun showDialog() {
        val choices = arrayOf(activity.getString(R.string.export_lists), activity.getString(R.string.import_lists))
        // which is 0 for export; any other index means import.
        AlertDialog.Builder(activity).setTitle(R.string.menu_export_import).setItems(choices) { _, which ->
            if (which == 0) {
                TrackerUtils.clickExportLists("file")
                screen(ExportListsScreen()).pick()
            } else {
                TrackerUtils.clickImportLists("file")
                screen(ImportListsScreen()).pick()
            }
        }.show()
    }

    /** The screen of this kind already added to the main list, else [fresh] once added. */
    private fun <T : Fragment> screen(fresh: T): T {
        // Looked up by a class-name tag, so repeated choices reuse one fragment; commitNow adds it
        // synchronously, so pick can run on it right away.
        val fragments = activity.supportFragmentManager
        @Suppress("UNCHECKED_CAST")
        return fragments.findFragmentByTag(fresh.javaClass.name) as T?
            ?: fresh.also { fragments.beginTransaction().add(it, it.javaClass.name).commitNow() }
    }

    /** Asks the service for the links; its answer is cached, then one unseen link joins the drawer. */
    private fun loadLinks() {
        val url = AppServices.container().remoteConfig().linksUrl.asString()
        // An empty remote-config URL turns cross-promotion off: no request is sent and no link
        // entry is added.
        if (url.isEmpty()) return
        val service = ServiceBuilder().baseUrl(url).addConverterFactory(JsonConverterFactory(Gson())).build()
            .create(LinksService::class.java)
        // ResponseCallback by cache delegates every other callback to the cache; the two overrides
        // let it handle the result first and then show a link.
        val cache = ServerConfigCallback(activity)
        ApiCall(service.links(StaticData.lang, activity.packageName)).enqueue(object : ResponseCallback by cache {
            override fun onResponse(call: ApiCall, response: ApiResponse) {
                cache.onResponse(call, response)
                // runOnUiThread moves the drawer change onto the main thread.
                activity.runOnUiThread(::showLink)
            }

            // Without a fresh list a cached link still shows.
            override fun onFailure(call: ApiCall, t: Throwable) {
                cache.onFailure(call, t)
                activity.runOnUiThread(::showLink)
            }
        })
    }

    private fun showLink() {
        // Stops a second entry from being added and keeps a late response away from a destroyed
        // activity.
        if (link != null || activity.isDestroyed) return
        // With no link to pick, the drawer stays unchanged.
        val picked = LinkRepository.pickRandomLink(Link.PRIORITY.LOW, null) ?: return
        link = picked
        slider()?.itemAdapter?.a(listOf(DrawerMenuItem(MENU_LINK, activity.getString(R.string.other_app, picked.title))))
        TrackerUtils.crosspromo_show(picked.id)
        // Marked seen as soon as its entry is added.
        LinkRepository.markLinkSeen(activity, picked)
    }

    private fun openLink() {
        // Does nothing if no link has been shown yet.
        val picked = link ?: return
        TrackerUtils.crosspromo_click(picked.id)
        // The store page is STORE_PAGE with the link's applicationId appended.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + picked.applicationId)))
    }

    private companion object {
        const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
