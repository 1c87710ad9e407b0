/*
 * Loads once per process from a private preferences file into in-memory fields, then serves
 * counters and flags from that file. Rate prompts, the install referrer and launch counts are
 * written straight through with apply. Shown link ids and the links json stay in memory until save
 * writes them on an IO coroutine. Before load, prefs is null, so reads return their defaults,
 * while writes that pass a context still reach the file.
 */
package com.sylerel.medical.app.data.models

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Locale

/**
 * App-wide state read once at start ([load]) and kept in preferences: launch and rate-prompt
 * bookkeeping, the install referrer flag, and the cross-promotion links already shown.
 */
object StaticData {
    private const val PREFS_NAME = "com.jalnevo.dictionaries.dictionary7.settings.static_data"
    private const val KEY_LAUNCH_COUNT = "launchCount"
    private const val KEY_CLICK_TIME = "clickTime"
    private const val KEY_LAST_RATE_TIME = "lastRateTime"
    private const val KEY_IS_RATED = "isRated"
    private const val KEY_REFERRER_DONE = "installReferrerDone"
    private const val KEY_SHOWN_LINKS = "shownLinkIds"
    private const val KEY_LINKS_JSON = "linksJson"

    /** readIsRated value after a prompt was shown and not answered with a rating. */
    private const val RATE_POSTPONED = 2

    /**
     * Null until load; prefs(context) uses a given context first and falls back to this value.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Synchronized so that single calls on the set handed out by shownLinkIds() can run on any
     * thread; save copies it under the same lock.
     */
    private val shownLinkIds: MutableSet<Int> = Collections.synchronizedSet(HashSet())

    @Volatile
    private var linksJson: String? = null

    @Volatile
    var isLoaded = false
        private set

    /** Language code of the content, e.g. "en". */
    var lang: String = Locale.getDefault().language
        private set

    /** True when the article images ship in the assets folder "m". */
    var module_assets = false
        private set

    var isLowEndDevice = false
        private set

    /**
     * Reads the stored state and counts this launch. The first launch also stores its time as
     * the click time, which the install referrer may later replace.
     */
    fun load(context: Context) {
        val app = context.applicationContext
        val preferences = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs = preferences
        lang = Locale.getDefault().language
        module_assets = app.assets.list("m")?.isNotEmpty() == true
        isLowEndDevice = (app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
        shownLinkIds.clear()
        // Stored ids that do not parse as an Int are dropped.
        preferences.getStringSet(KEY_SHOWN_LINKS, null)?.forEach { id ->
            id.toIntOrNull()?.let { shownLinkIds.add(it) }
        }
        linksJson = preferences.getString(KEY_LINKS_JSON, null)
        // Counts this launch: a stored 1 becomes 2, which is the first value isPromptAllowed
        // accepts.
        val editor = preferences.edit()
            .putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1)
        if (!preferences.contains(KEY_CLICK_TIME)) {
            editor.putLong(KEY_CLICK_TIME, System.currentTimeMillis())
        }
        editor.apply()
        // Set last, so initActivity keeps calling load until one load has run to the end.
        isLoaded = true
    }

    fun initActivity(activity: Activity) {
        if (!isLoaded) load(activity)
    }

    private fun prefs(context: Context?): SharedPreferences? =
        context?.applicationContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) ?: prefs

    fun launchCount(): Int = prefs?.getInt(KEY_LAUNCH_COUNT, 0) ?: 0

    fun clickTime(): Long = prefs?.getLong(KEY_CLICK_TIME, 0L) ?: 0L

    fun lastRateTime(): Long = prefs?.getLong(KEY_LAST_RATE_TIME, 0L) ?: 0L

    /** 1: rated, 0: never prompted, any other value: prompted and postponed. */
    fun readIsRated(): Int = prefs?.getInt(KEY_IS_RATED, 0) ?: 0

    /** Rate and premium prompts start from the second launch. */
    fun isPromptAllowed(): Boolean = launchCount() > 1

    /** "Rate" was chosen: readIsRated() reads 1 from now on. */
    fun markRated(context: Context) {
        prefs(context)?.edit()?.putInt(KEY_IS_RATED, 1)?.apply()
    }

    fun markRatePrompted(activity: Activity) {
        val preferences = prefs(activity) ?: return
        val editor = preferences.edit().putLong(KEY_LAST_RATE_TIME, System.currentTimeMillis())
        // Only a never-prompted state turns into postponed; a stored 1 stays rated.
        if (preferences.getInt(KEY_IS_RATED, 0) == 0) {
            editor.putInt(KEY_IS_RATED, RATE_POSTPONED)
        }
        editor.apply()
    }

    /**
     * Before load, prefs is null and null == false is false, so no referrer read is requested
     * then.
     */
    fun needInstallReferrer(): Boolean = prefs?.getBoolean(KEY_REFERRER_DONE, false) == false

    /**
     * Records that the install referrer was read; a positive click time replaces the first-launch
     * time.
     */
    fun saveInstallReferrer(context: Context, clickTimeMillis: Long) {
        val editor = prefs(context)?.edit() ?: return
        editor.putBoolean(KEY_REFERRER_DONE, true)
        // A click time of zero or below keeps the first-launch time.
        if (clickTimeMillis > 0) editor.putLong(KEY_CLICK_TIME, clickTimeMillis)
        editor.apply()
    }

    fun shownLinkIds(): MutableCollection<Int> = shownLinkIds

    fun linksJson(): String? = linksJson

    /** Kept in memory; [save] writes it. */
    fun saveLinksJson(json: String) {
        linksJson = json
    }

    /** Writes the shown link ids and the links json on [scope]'s IO dispatcher. */
    fun save(context: Context?, scope: CoroutineScope) {
        val preferences = prefs(context) ?: return
        // Copied under the set's own lock, which iterating a synchronized set requires, so a
        // concurrent add cannot break the copy.
        val ids = synchronized(shownLinkIds) { shownLinkIds.map { it.toString() }.toSet() }
        val json = linksJson
        // Both values are captured before launch, so changes made after save returns go to the
        // next save. commit writes synchronously on the IO thread.
        scope.launch(Dispatchers.IO) {
            preferences.edit()
                .putStringSet(KEY_SHOWN_LINKS, ids)
                .putString(KEY_LINKS_JSON, json)
                .commit()
        }
    }
}
