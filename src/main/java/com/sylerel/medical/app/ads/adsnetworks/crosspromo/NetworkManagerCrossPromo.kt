/*
 * Eager singleton: the private constructor runs once when the companion is initialized, and
 * getInstance always returns that object.
 */
package com.sylerel.medical.app.ads.adsnetworks.crosspromo

/** The cross-promotion ad network (the app's own links to other apps), one per process. */
class NetworkManagerCrossPromo private constructor() {
    companion object {
        private val instance = NetworkManagerCrossPromo()

        @JvmStatic
        fun getInstance(): NetworkManagerCrossPromo = instance
    }
}
