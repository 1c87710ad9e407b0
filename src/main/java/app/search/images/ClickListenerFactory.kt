/*
 * One class stands in for several photo-screen callbacks; the kind passed at construction picks
 * what invoke does and returns.
 */
package app.search.images

import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper

/**
 * Callbacks of the photo screen, chosen by [kind]: 1 gives the log text for a labeler that could
 * not be created, 2 is the rewarded-ad dialog's close (nothing to do), 3 its reward, which turns
 * the scanner on for the session.
 */
class ClickListenerFactory<R>(private val kind: Int) : () -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R {
        // The cast is unchecked, so each caller must use the R of its kind (String for kind 1). A
        // mismatch fails only where the result is used.
        return when (kind) {
            1 -> "ImageLabeling.getClient failed"
            3 -> PreferencesHelper.turnOnScannerActive()
            else -> Unit
        } as R
    }
}
