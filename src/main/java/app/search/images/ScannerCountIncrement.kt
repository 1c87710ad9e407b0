/*
 * A suspend wrapper that increments the active scanner count kept through PreferencesHelper for
 * the given activity.
 */
package app.search.images

import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity

suspend fun scannerCountIncrement(activity: SearchByImageActivity) {
    PreferencesHelper.scannerActiveCountInc(activity)
}
