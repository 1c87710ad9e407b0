// Stand-in for an ad SDK (AdMob adapter) preload cache, renamed into app.adcache (not served): only the members this app's code names.
package app.adcache

interface AdCache {
    val loadedAds: MutableMap<String, Any>
}
