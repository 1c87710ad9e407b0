/*
 * Suspend function object that increments the scanner-active count kept by PreferencesHelper for
 * the given activity; the scope argument is not used.
 */
package app.search.images

import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.jalnevo.dictionaries.dictionary7.ml.search.images.ScannerOnlineActivity
import kotlinx.coroutines.CoroutineScope

class CountActiveScanner(
    private val activity: ScannerOnlineActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PreferencesHelper.scannerActiveCountInc(activity)
    }
}
