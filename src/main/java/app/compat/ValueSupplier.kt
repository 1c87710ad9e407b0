/*
 * Returns one value for each integer index when invoked. Indices 0, 1 and 23 return shared tracker
 * or cross-promo instances, 2 returns a lazily created RateConfig singleton, 3 builds and
 * registers a process lifecycle observer, and 20 returns a device-dependent number. The remaining
 * indices return fixed message strings. Each call evaluates its branch again, so nothing is cached
 * here beyond what the called getters keep.
 */
package app.compat

import app.core.AppLogger
import app.common.AppLifecycleObserver
import app.config.RateConfig
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.NetworkManagerCrossPromo
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import androidx.lifecycle.ProcessLifecycleOwner

class ValueSupplier(
    private val index: Int,
) : Function0<Any?> {

    /**
     * Any index outside 0 to 24, including negative ones, falls through to the final else string
     * instead of failing.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                TrackerUtils.getSharedAnalytics()
            }

            1 -> {
                TrackerUtils.getSharedInAppMessaging()
            }

            2 -> {
                // Lazily creates the shared instance with double-checked locking.
                if (RateConfig.instance == null) {
                    synchronized(RateConfig::class.java) {
                        if (RateConfig.instance == null) {
                            AppLogger.isLoggable(3)
                            RateConfig.instance = RateConfig()
                        }
                    }
                }
                // The non-null assertion relies on the block above having assigned the instance
                // whenever it was still null.
                RateConfig.instance!!
            }

            3 -> {

                // Each invocation with index 3 builds a new observer and adds it to the process
                // lifecycle, so repeated calls register several observers.
                val self = AppLifecycleObserver(MyApplication.context)
                ProcessLifecycleOwner.get().lifecycle.addObserver(self)
                self
            }

            // Indices 4 to 19, 21, 22 and 24 only return constant strings and do no other work.
            4 -> {
                "readRawResourceToOutputStream"
            }

            5 -> {
                "ON_DESTROY"
            }

            6 -> {
                "connectToPlayBillingService"
            }

            7 -> {
                "onBillingSetupFinished successfully"
            }

            8 -> {
                "BillingClient can only be used once -- closing connection"
            }

            9 -> {
                "ON_CREATE"
            }

            10 -> {
                "startDataSourceConnections"
            }

            11 -> {
                "jsonRewardByEnterAppConfig parse failed"
            }

            12 -> {
                "jsonMenuAnimationsParams parse failed"
            }

            13 -> {
                "jsonQAParams parse failed"
            }

            14 -> {
                "Failed close database!"
            }

            15 -> {
                "Failed close fts database!"
            }

            16 -> {
                "openDataBase()  m_database?.close() failed"
            }

            17 -> {
                "openDataBase with withExtension failed"
            }

            18 -> {
                "failed copy copyFromZipFile"
            }

            19 -> {
                "failed copy copyFromZipFile delete file "
            }

            20 -> {

                // Low-end devices get 524288, which is one eighth of the 4194304 returned
                // otherwise.
                if (StaticData.isLowEndDevice) {
                    524288
                } else {
                    4194304
                }
            }

            21 -> {

                "catch error"
            }

            22 -> {

                "TestDataBase Database Corruption"
            }

            23 -> {
                NetworkManagerCrossPromo.getInstance()
            }

            24 -> {
                "initInAppReviewInfo"
            }

            else -> {
                "unable start UnzipAndCopyDatabaseService.startUnzip"
            }
        }
    }
}
