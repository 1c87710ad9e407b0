/*
 * Checks that the failed install of the search_by_images module, requested at AppStart.launch(),
 * reaches Crashlytics as exactly one log line naming the module and the cause.
 */
package app.splitinstall

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class SplitInstallerTest {
    @Test
    fun aFailedModuleInstallReportsItsFailure() {
        val reports = FirebaseCrashlytics.getInstance().logs
        // Cleared first so that only this launch's entries are compared.
        reports.clear()
        // The start asks Play to install the photo search module; with no Play Store here the request fails.
        AppStart.launch()
        AppStart.waitFor { reports.isNotEmpty() }
        assertEquals(listOf("install of [search_by_images] failed: Google Play is not available"), reports.toList())
    }
}
