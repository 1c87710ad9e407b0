/*
 * Handles two flows: applyServerConfig copies fields from a configuration JSON into ad library
 * state, and the response callbacks cache a server links list. Configuration is applied in a fixed
 * sequence: a background URL-list coroutine, app data, kids flag, user data, in-app amount,
 * segments, then placements, with only the placements step guarded against exceptions. A
 * successful links response replaces LinkRepository's cache and persists it through StaticData
 * only when the list changed.
 */
package app.core

import android.content.Context
import app.rest.ApiCall
import app.rest.ApiResponse
import app.rest.ResponseCallback
import app.errors.ExceptionUtils
import com.appodeal.ads.K_2
import com.appodeal.ads.N2
import com.appodeal.ads.T2
import com.appodeal.ads.c4_2
import com.appodeal.ads.q1_2
import com.appodeal.ads.utils.Log
import com.google.gson.Gson
import com.sylerel.medical.app.data.models.Link
import com.sylerel.medical.app.data.models.StaticData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Applies the ad server configuration and stores the links list received from the server.
 */
class ServerConfigCallback : ResponseCallback {
    /**
     * When null, the app_data, active_segment and segments steps are skipped.
     */
    private val context: Context?

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context?, marker: Boolean) {
        this.context = context
    }

    /**
     * A null configuration leaves all state untouched.
     */
    fun applyServerConfig(configuration: JSONObject?) {
        if (configuration == null) return

        // K_2 runs on the IO dispatcher concurrently with the steps below, so nothing here waits
        // for it.
        CoroutineScope(Dispatchers.IO + CoroutineName("ApdParseUrlList")).launch(block = K_2(configuration, null))

        if(context != null) {
            val appObject = configuration.optJSONObject("app_data")
            if (appObject != null) {
                // optInt gives 0 when ad_box_size is missing or not numeric.
                q1_2.b = appObject.optInt("ad_box_size")
            }
        }

        if (configuration.has("for_kids")) {
            // c4_2.d() runs only when setting for_kids changes what q1_2.e() returns.
            val before = q1_2.e()
            q1_2.d = configuration.optBoolean("for_kids", false)
            if (before != q1_2.e()) {
                c4_2.d()
            }
        }

        val userObject = configuration.optJSONObject("user_data")
        if (userObject != null) {
            N2.a().apply {
                val userSettingsObject = userObject.optJSONObject("user_settings")
                if(userSettingsObject != null) {
                    if(userSettingsObject.has("lat")) {
                        // A non-numeric value reads as NaN and keeps f; any number, negative ones
                        // included, replaces it. The same rule applies to lon.
                        val lat = userSettingsObject.optDouble("lat").toFloat()
                        if (!lat.isNaN()) {
                            f = lat
                        }
                    }
                    if(userSettingsObject.has("lon")) {
                        val lon = userSettingsObject.optDouble("lon").toFloat()
                        if (!lon.isNaN()) {
                            g = lon
                        }
                    }
                    // isNull is true for an absent key or a JSON null, so either keeps the current
                    // value; the same pattern covers the user fields below.
                    h = if (userSettingsObject.isNull("city")) h else userSettingsObject.optString("city", h)
                    i = if (userSettingsObject.isNull("zip")) i else userSettingsObject.optString("zip", i)
                }
                b = if (userObject.isNull("ip")) b else userObject.optString("ip", b)
                c = if (userObject.isNull("ipv6")) c else userObject.optString("ipv6", c)
                d = if (userObject.isNull("country_id")) d else userObject.optString("country_id", d)
                e = if (userObject.isNull("address")) e else userObject.optString("address", e)
            }
        }

        // Creates j_2.c on first use so the in-app step below always has an instance.
        if (com.appodeal.ads.segments.j_2.c == null) {
            com.appodeal.ads.segments.j_2.c = com.appodeal.ads.segments.j_2()
        }
        val inAppData = com.appodeal.ads.segments.j_2.c
        if (userObject != null && userObject.has("inapp_amount")) {
            // A non-numeric amount reads as 0.0; b becomes true only for a positive amount, so
            // 4.99 sets it and 0 clears it.
            inAppData.a = userObject.optDouble("inapp_amount", 0.0).toFloat()
            inAppData.b = inAppData.a > 0.0f
        }

        // active_segment takes precedence: the segments array is read only when that key is
        // absent.
        if (configuration.has("active_segment")) {
            val segmentObject = configuration.optJSONObject("active_segment")
            val onUpdated = com.appodeal.ads.segments.s_2.c
            if (context != null && segmentObject != null) {
                com.appodeal.ads.segments.p_2.c.clear()
                val segment = com.appodeal.ads.segments.l_2(segmentObject)
                val current = com.appodeal.ads.segments.p_2.f
                // The segment replaces the current one, and the update callback fires, only when
                // there is none yet or their a fields differ.
                if (current == null || segment.a != current.a) {
                    segment.a()
                    com.appodeal.ads.segments.p_2.f = segment
                    ExceptionUtils.report(com.appodeal.ads.segments.p_2.b())
                    onUpdated.invoke()
                }
            }
        } else if (configuration.has("segments")) {
            val segmentsArray = configuration.optJSONArray("segments")
            if (context != null && segmentsArray != null) {
                com.appodeal.ads.segments.p_2.c.clear()
                val length = segmentsArray.length()
                // Entries that are not JSON objects are skipped.
                for (index in 0 until length) {
                    val segmentObject = segmentsArray.optJSONObject(index)
                    if (segmentObject != null) {
                        com.appodeal.ads.segments.p_2.c.add(com.appodeal.ads.segments.l_2(segmentObject))
                    }
                }
                com.appodeal.ads.segments.p_2.a(context, com.appodeal.ads.segments.r_2.c)
            }
        }
        // Failures in the placement step are logged and swallowed, after every earlier step has
        // already been applied.
        try {
            if (configuration.has("placements")) {
                com.appodeal.ads.segments.f_2.c(configuration.optJSONArray("placements"))
                for (referrer in com.appodeal.ads.segments.f_2.d as CopyOnWriteArrayList<T2>) {
                    val adTypeData = referrer.a
                    val placementName = adTypeData.n
                    if (placementName != null) {
                        val placement = adTypeData.m
                        // An entry with a pending name n keeps its placement m if m is set to
                        // anything but e.i; otherwise m is resolved from the name and n is
                        // cleared.
                        if (placement != null && placement != com.appodeal.ads.segments.e.i) {
                            continue
                        }
                        val resolved = com.appodeal.ads.segments.f_2.a(placementName)
                        val target = referrer.a
                        target.m = resolved
                        target.n = null
                    }
                }
            }
        } catch (th: Throwable) {
            Log.log(th)
        }
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        // Unsuccessful responses are ignored. Comparing serialized JSON with the stored copy
        // avoids rewriting storage when the list is unchanged, but an empty cache always forces a
        // write.
        if (response.raw.isSuccessful) {
            val links = response.body as List<Link>
            val cachedLinks = LinkRepository.cachedLinks
            var cachedLinksText = Gson().toJson(links)
            if (cachedLinks.size == 0 || StaticData.linksJson() != cachedLinksText) {
                LinkRepository.cachedLinks = links
                if (AppLogger.isLoggable(4)) {
                    val linkToString = LinkRepository.cachedLinks.toString()
                }
                StaticData.saveLinksJson(cachedLinksText)
                StaticData.save(
                    context,
                    com.sylerel.medical.app.application.AppServices.container().applicationScope
                )
            }
        }
    }

    /**
     * Failures only log; the cached links stay as they were.
     */
    override fun onFailure(call: ApiCall, t: Throwable) {
        AppLogger.logError("LinksHelper", t) { "error in response onFailure" }
    }
}
