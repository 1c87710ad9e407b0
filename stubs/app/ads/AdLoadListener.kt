// Stand-in for an ad SDK (AdMob adapter) load listener, renamed into app.ads (not served): only the members this app's code names.
package app.ads

interface AdLoadListener {
    fun onAdLoaded()
}
