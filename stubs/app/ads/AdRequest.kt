// Stand-in for an ad SDK (AdMob adapter) preload request, renamed into app.ads (not served): only the members this app's code names.
package app.ads

interface AdRequest {
    val key: String
}
