// Stand-in for an ad SDK (AdMob adapter) pending preload, renamed into app.tap (not served): only the members this app's code names.
package app.tap

interface PendingAdLoad {
    val request: Any?
    val cache: Any?
    val ad: Any?
}
