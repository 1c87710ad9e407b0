/*
 * Enum constants passed as the network and the format of analytics impression events.
 */
package com.sylerel.medical.app.ads

/**
 * Names of the ad formats and networks. Analytics event names are built from them, so they are
 * kept short.
 */
object AdsConst {
    enum class AD_FORMAT {
        BANNER,
        INTERSTITIAL,
        REWARDED
    }

    enum class NETWORKS {
        ADMOB
    }
}
