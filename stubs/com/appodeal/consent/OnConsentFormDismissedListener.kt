// Stand-in for the Appodeal consent interface com.appodeal.consent.OnConsentFormDismissedListener (not served): only the members this app's code names.
package com.appodeal.consent

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(error: ConsentManagerError?)
}
