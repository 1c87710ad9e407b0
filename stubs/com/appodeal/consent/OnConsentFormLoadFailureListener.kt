// Stand-in for the Appodeal consent interface com.appodeal.consent.OnConsentFormLoadFailureListener (not served): only the members this app's code names.
package com.appodeal.consent

fun interface OnConsentFormLoadFailureListener {
    fun onConsentFormLoadFailure(error: ConsentManagerError)
}
