/*
 * Drives BillingRepository against PlayStoreStandIn under Robolectric. The first test syncs twice.
 * A purchase owned through PlayStoreStandIn.own must not turn ads off. With a fresh store, a
 * DISABLE_ADS record saved only on the device must be dropped, and adsEnabled must go back to
 * true. The second test checks that each reported disconnect doubles retryDelayMillis.
 */
package app.dispatch

import app.core.TaskExecutor
import billing.PlayStoreStandIn
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper.Purchase.DISABLE_ADS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppStart
import util.AppExecutors
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BillingSyncTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Syncs the store's purchases and waits for the sync to end. */
    private fun sync(repository: BillingRepository) {
        repository.syncPurchases()
        val done = CountDownLatch(1)
        // The latch task is queued on the background executor after syncPurchases. If that
        // executor runs tasks in order, reaching it means the sync queued before it has run. await
        // gives up after 10 s without failing the test.
        AppExecutors.background().execute { done.countDown() }
        done.await(10, TimeUnit.SECONDS)
    }

    @Test
    fun unsignedPurchaseIsRefusedAndNoPurchaseTurnsAdsBackOn() {
        AppStart.startStandInServices()
        val repository = BillingRepository.getInstance()
        // The shared executor runs its own pool: shutdown() has nothing borrowed to return.
        TaskExecutor.getInstance().shutdown()

        PlayStoreStandIn.own(BillingRepository.SKU_DISABLE_ADS)
        sync(repository)
        assertFalse(PreferencesHelper.isAdsDisabled(app))

        PlayStoreStandIn.fresh()
        // Seeds a local DISABLE_ADS record while the fresh store owns nothing, so the sync below
        // has to clear it.
        PreferencesHelper.savePurchase(app, DISABLE_ADS, true)
        sync(repository)
        assertFalse(PreferencesHelper.isAdsDisabled(app))
        AppStart.waitFor { repository.adsEnabled.value == true }
        assertTrue(repository.adsEnabled.value!!)
    }

    @Test
    fun reconnectWaitsTwiceAsLongEachTime() {
        AppStart.startStandInServices()
        val repository = BillingRepository.getInstance()
        repository.connect()
        // Starts the doubling from a known 10 ms: the first disconnect makes it 20, and the second
        // makes 40.
        repository.retryDelayMillis = 10
        repository.onBillingServiceDisconnected()
        // The new delay is awaited rather than read at once, so an update made after the call
        // returns is still seen.
        AppStart.waitFor { repository.retryDelayMillis == 20L }
        repository.onBillingServiceDisconnected()
        AppStart.waitFor { repository.retryDelayMillis == 40L }
        assertEquals(40L, repository.retryDelayMillis)
    }
}
