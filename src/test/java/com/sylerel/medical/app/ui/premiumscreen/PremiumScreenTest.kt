/*
 * Reaches the premium screen through the full-text filter's dialog, then checks the price put into
 * its web page. It also checks that buying ends with a no-payment toast and leaves ads enabled.
 */
package com.sylerel.medical.app.ui.premiumscreen

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {

    @Test
    fun premiumScreenShowsThePriceAndBuyingEndsUnpaid() {
        val main = AppStart.launch()
        // Tapping the full-text filter shows an alert whose neutral button starts the premium
        // screen; that recorded intent is used to build it.
        main.findViewById<View>(R.id.filterFulltext).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        val premium = Robolectric.buildActivity(SelsaLinActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val web = premium.findViewById<WebView>(R.id.selsalin_web)
        val page = shadowOf(web)
        AppStart.waitFor { page.lastLoadedUrl != null }
        // The page is never really loaded here, so onPageFinished is called by hand on the page's
        // client to run the price script.
        page.webViewClient.onPageFinished(web, page.lastLoadedUrl)
        // The price must reach the page as the script setPrice('$1.99').
        assertEquals("setPrice('\$1.99');", page.lastEvaluatedJavascript)

        premium.findViewById<View>(R.id.selsalin_buy).performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This store takes no payment: nothing was bought.", ShadowToast.getTextOfLatestToast())
        // isAdsDisabled being false shows that no purchase was saved.
        assertFalse(PreferencesHelper.isAdsDisabled(premium))
    }
}
