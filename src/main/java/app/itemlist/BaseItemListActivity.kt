/*
 * onCreate sets up, in order, the views, the side index, the drawer, the event-bus subscriber,
 * Back handling, the search listeners, the status receiver and the database install check. Rows
 * come from queryList, which depends on selectedMenuItemId. Passing a ListUpdateEvent to
 * ItemsListAdapter.update asks for a reload, and onListUpdated then refreshes the side index. The
 * selected entry survives recreation through the saved bundle. The receiver and the subscriber are
 * removed in onDestroy.
 */
package app.itemlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DispatchingLambda
import app.core.LaunchFactory
import androidx.activity.addCallback
import androidx.core.view.GravityCompat
import com.sylerel.medical.app.data.models.CategoryInfo
import eventbus.EventBusHolder
import kotlinx.coroutines.flow.update
import app.dialogs.RewardedAdDialog
import com.jalnevo.dictionaries.dictionary7.R
import com.jalnevo.dictionaries.dictionary7.ml.search.images.ScannerOnlineActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ads.adsnetworks.admob.ResultSupplier
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.data.unzip.UnzipAndCopyDatabaseService
import com.sylerel.medical.app.data.unzip.startUnzip
import com.sylerel.medical.app.ui.mainscreen.widgets.SideIndexView
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import storage.FtsInstallStatus
import storage.ListUpdateEvent

/**
 * The main screen: the dictionary's titles, searched by name (and by full text once that is
 * unlocked), with an A-Z side index and a drawer that switches between all titles, favourites,
 * history, watch later and the categories, and clears history or watch later. On first run it installs the bundled database and lists the titles once that is done.
 */
open class BaseItemListActivity : AppCompatActivity() {

    /**
     * Identifiers 1 to 5 are fixed. queryList treats any identifier above MENU_CATEGORY as a
     * category, whose number is the difference.
     */
    companion object {
        /** An identifier that no drawer entry has. */
        const val NONE = -1

        const val MENU_ALL_TITLES = 1L
        const val MENU_FAVORITES = 2L
        const val MENU_HISTORY = 3L
        /** Drawer entries that open the Q&A and photo-recognition screens. */
        const val MENU_QA = 4L
        const val MENU_RECOGNITION = 5L

        private const val KEY_SELECTED_MENU_ITEM = "selectedMenuItemId"
        /**
         * The receiver hears only broadcasts with this exact action string, so it has to match
         * what the unzip service sends.
         */
        private const val ACTION_UNZIP_STATUS = "com.sylerel.medical.app.data.unzip.action.STATUS"
    }

    val viewModel: ItemsListViewModel by viewModels()

    var listAdapter: ItemsListAdapter? = null
    var recyclerView: RecyclerView? = null
    var sideIndexView: SideIndexView? = null
    /**
     * These stay null until onCreate assigns them. drawer also stays null when the layout has no
     * drawer_layout, hence the safe calls.
     */
    var drawer: DrawerLayout? = null

    /** The search text field. */
    lateinit var filter: EditText

    /** The "full text" chip: searches the articles' text as well as the titles. */
    lateinit var filterFulltext: CompoundButton

    /** The drawer entry whose list is shown. */
    var selectedMenuItemId: Long = MENU_ALL_TITLES

    private var drawerToggle: ActionBarDrawerToggle? = null
    private val events = ItemsListEvents(this)
    /**
     * Observes this lifecycle from construction, before onCreate, and gets the first chance at
     * each drawer pick.
     */
    private val extras = MainListExtras(this).also { lifecycle.addObserver(it) }

    /** A category picked in the drawer; picks within half a second of the last one are dropped. */
    val categorySelection by lazy {
        // Built on the first pick, once the scope exists. The value passed in is cast to
        // CategoryInfo, so anything else throws.
        CategorySelectionHandler(LaunchFactory.launchDelayed(500, lifecycleScope) { showCategory(it as CategoryInfo) }, 1)
    }
    /**
     * Held so that a later check of the chip cancels an install still running from an earlier one.
     */
    private var ftsInstallJob: Job? = null

    /** Lists the titles once the bundled database is installed, or says why it is not. */
    private val unzipStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Status 2 reloads the list and 3 shows the message. A missing extra reads as 0 and,
            // like every other status, changes nothing.
            when (intent.getIntExtra("process_status", 0)) {
                2 -> listAdapter?.update(ListUpdateEvent(null, null))
                3 -> Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_items_list)
        // Restores the picked drawer entry after recreation; a first start or a missing key falls
        // back to all titles.
        selectedMenuItemId = savedInstanceState?.getLong(KEY_SELECTED_MENU_ITEM, MENU_ALL_TITLES) ?: MENU_ALL_TITLES

        // The !! stops start-up at once when the layout lacks these views, since later code uses
        // them without checks.
        filter = findViewById(R.id.filter)!!
        filterFulltext = findViewById(R.id.filterFulltext)!!
        drawer = findViewById(R.id.drawer_layout)

        // The adapter exists before the install check at the end of onCreate, which reloads it
        // straight away when no install is needed.
        val adapter = ItemsListAdapter(this)
        listAdapter = adapter
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@BaseItemListActivity)
            this.adapter = adapter
        }

        // A letter picked on the side index scrolls the list 600 ms after the finger settles.
        val scrollToLetter = DispatchingLambda(Ref.ObjectRef<Job?>(), 0, lifecycleScope, ItemsListInvoker(this, 4))
        sideIndexView = findViewById<SideIndexView>(R.id.sideIndex)!!.apply {
            onItemClickListener = { letter -> scrollToLetter.invoke(letter) }
        }

        setUpDrawer(savedInstanceState)
        EventBusHolder.getInstance().register(events)
        showStateDialogs()
        // Back closes the drawer, or else asks before leaving.
        onBackPressedDispatcher.addCallback(this) {
            // This callback always consumes Back, so the activity never finishes from Back
            // directly; leaving goes through the ExitDialog set in uiState.
            if (drawer?.isDrawerOpen(GravityCompat.START) == true) drawer?.closeDrawers()
            else viewModel.uiState.update { it.copy(dialog = ExitDialog) }
        }

        filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                listAdapter?.update(ListUpdateEvent(null, text))
                if (text.isNotEmpty()) {
                    TrackerUtils.search(StaticData.lang, text)
                    // An empty search is tracked only when the text is not empty and the adapter
                    // reports no rows.
                    if (listAdapter?.itemCount == 0) TrackerUtils.searchEmpty(StaticData.lang, text)
                }
            }
        })
        filterFulltext.setOnCheckedChangeListener { _, checked -> onFulltextChecked(checked) }
        findViewById<android.view.View>(R.id.search_by_photo)?.setOnClickListener {
            TrackerUtils.buttonSearchByPhotoClick()
            startActivity(Intent(this, SearchByImageActivity::class.java))
        }
        TrackerUtils.searchByImageShowButton()
        // The live scanner opens once the camera is allowed (FilterActions 0 asks for it).
        findViewById<android.view.View>(R.id.scanner)?.setOnClickListener { FilterActions(this, 0).invoke() }

        // The service's broadcast is limited to this package, so the receiver need not be exported.
        if (Build.VERSION.SDK_INT >= 33) {
            // The flags overload exists from API 33, and RECEIVER_NOT_EXPORTED keeps other apps
            // from delivering this action to it; older versions use the plain overload.
            registerReceiver(unzipStatusReceiver, IntentFilter(ACTION_UNZIP_STATUS), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(unzipStatusReceiver, IntentFilter(ACTION_UNZIP_STATUS))
        }
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the check stops with the activity. When an install is
            // needed, the first list load waits for the status 2 broadcast.
            if (RepoItems.needInstallOrUpgradeBase()) {
                UnzipAndCopyDatabaseService.startUnzip(this@BaseItemListActivity, false)
            } else {
                adapter.update(ListUpdateEvent(null, null))
            }
        }
    }

    private fun setUpDrawer(savedInstanceState: Bundle?) {
        val items = arrayListOf<IDrawerItem<*>>(
            DrawerMenuItem(MENU_ALL_TITLES, getString(R.string.menu_all_titles)),
            DrawerMenuItem(MENU_FAVORITES, getString(R.string.menu_favorites)),
            DrawerMenuItem(MENU_HISTORY, getString(R.string.menu_history)),
            *listMenuItems().toTypedArray(),
            DrawerMenuItem(MENU_QA, getString(R.string.qa_list_title)),
            DrawerMenuItem(MENU_RECOGNITION, getString(R.string.recognition_list_title)),
        )
        val slider = findViewById<MaterialDrawerSliderView>(R.id.slider)!!
        slider.J = drawer
        DispatchingLambda(items, 3, this, savedInstanceState).invoke(slider)
        TrackerUtils.qaServiceShowButton()

        // Without a drawer layout no toggle is made, and the home-as-up button is left unchanged.
        val layout = drawer ?: return
        drawerToggle = ActionBarDrawerToggle(this, layout, R.string.open, R.string.close).also {
            layout.addDrawerListener(it)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** A drawer entry was picked: its list replaces the shown one. The drawer closes either way. */
    fun onDrawerItemSelected(identifier: Long): Boolean {
        // Closing first shuts the drawer on every path, including entries that open another
        // screen.
        drawer?.closeDrawers()
        // Only Q&A and recognition map to a screen; any other identifier gets null and stays on
        // this screen.
        val screen = mapOf(MENU_QA to com.sylerel.medical.app.ui.features.qa_service.ui.QAActivity::class.java,
            MENU_RECOGNITION to com.sylerel.medical.app.ui.features.search_by_image_v2.ui.ImageRecognitionActivity::class.java)[identifier]
        if (identifier == MENU_QA) TrackerUtils.qaService()
        if (screen != null) return false.also { startActivity(Intent(this, screen)) }
        // extras is asked first, then onMenuAction; an entry that either one consumes leaves the
        // shown list and the selection unchanged.
        if (extras.onMenuAction(identifier)) return false
        if (onMenuAction(identifier)) return false
        if (identifier != selectedMenuItemId) {
            selectedMenuItemId = identifier
            listAdapter?.update(ListUpdateEvent(null, null))
        }
        return false
    }

    /**
     * The rows of the selected list; the filter applies to the list of all titles. Runs on the
     * caller's thread and throws when the database cannot be opened.
     */
    open fun queryList(filter: String?): Cursor? {
        val db = RepoItems.getDb()
        // Only the last branch uses the filter. For example, MENU_CATEGORY + 3 lists category 3,
        // while an identifier that matches no branch searches titles with the filter text and the
        // chip state.
        return when (selectedMenuItemId) {
            MENU_FAVORITES -> db.queryFavorites(true)
            MENU_HISTORY -> db.queryHistory()
            MENU_WATCH_LATER -> RepoItems.watchLaterList()
            in MENU_CATEGORY + 1..Long.MAX_VALUE -> db.queryCategoryTitles((selectedMenuItemId - MENU_CATEGORY).toInt())
            else -> db.searchTitles(filter, true, filterFulltext.isChecked)
        }
    }

    /** The rows changed: the side index shows their initials, "#" first for the top. */
    open fun onListUpdated() {
        // A missing adapter or index leaves only the # entry; for example, initials A and B give
        // #, A, B.
        val letters = listAdapter?.alphabetIndex?.letters() ?: emptyArray()
        sideIndexView?.setIndexList(arrayOf("#") + letters)
        sideIndexView?.invalidate()
        addCategoryItems()
    }

    /**
     * Full-text search is open for the session after a rewarded ad, or with the ad-free purchase;
     * otherwise checking the chip offers the ad and the chip stays off unless it is watched. The
     * full-text database is installed the first time it is needed.
     */
    private fun onFulltextChecked(checked: Boolean) {
        // Unchecking needs no access check: it reloads at once with title search only.
        if (!checked) {
            listAdapter?.update(ListUpdateEvent(null, null))
            return
        }
        // Access is open when either flag is set. For example, a user with no purchase who has not
        // watched an ad this session gets the ad dialog.
        if (!PreferencesHelper.fulltextSearchForSession && !PreferencesHelper.isAdsDisabled(this)) {
            FilterActions(this, 1).invoke()
            RewardedAdDialog.showRewardedAdDialogDefaults(
                this,
                AdsManager.Companion.Place.FulltextSearch,
                R.string.scanner_active_rewarded_ads_message,
                R.string.scanner_active_rewarded_ads_title,
                onError = { message -> Toast.makeText(this, message?.toString(), Toast.LENGTH_LONG).show() },
                onNegativeClose = {},
                // The reward turns full text on for the session; the closed ad's event checks the chip.
                onRewarded = ResultSupplier(16) as () -> Unit,
                onAdDismissIfRewarded = ResultSupplier(17) as () -> Unit,
            )
            // Returns without installing; the install waits until the chip is checked again once
            // access is open.
            return
        }
        ftsInstallJob?.cancel()
        ftsInstallJob = lifecycleScope.launch {
            if (RepoItems.needInstallOrUpgradeFts()) {
                // collect suspends until the install flow ends, and each status is tracked as it
                // arrives.
                RepoItems.installOrUpgradeFts().collect { status ->
                    if (status == FtsInstallStatus.Started) TrackerUtils.fulltextChipStartDownload()
                    if (status == FtsInstallStatus.Done) TrackerUtils.fulltextChipCompleteDownload()
                    // A Failed status is handled in place, and collecting continues until the flow
                    // ends.
                    if (status is FtsInstallStatus.Failed) {
                        TrackerUtils.fulltextChipErrorInDownload(status.message)
                        FilterActions(this@BaseItemListActivity, 1).invoke()
                        Toast.makeText(this@BaseItemListActivity, status.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
            // Reloads only if the chip is still checked after the wait; unchecking it in the
            // meantime already reloaded the list.
            if (filterFulltext.isChecked) listAdapter?.update(ListUpdateEvent(null, null))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 with a granted first result opens the scanner. An empty result
        // array, as from a cancelled request, gives null and opens nothing.
        if (requestCode == 0 && grantResults.firstOrNull() == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            startActivity(Intent(this, ScannerOnlineActivity::class.java))
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    /**
     * The toggle takes the home button to open or close the drawer; any other item goes to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        drawerToggle?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_SELECTED_MENU_ITEM, selectedMenuItemId)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance().unregister(events)
        // This pairs with the registration in onCreate, which always runs; unregisterReceiver
        // throws for a receiver that is not registered.
        unregisterReceiver(unzipStatusReceiver)
        super.onDestroy()
    }
}
