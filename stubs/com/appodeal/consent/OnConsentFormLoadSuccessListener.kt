// Stand-in for the Appodeal consent interface com.appodeal.consent.OnConsentFormLoadSuccessListener (not served): only the members this app's code names.
package com.appodeal.consent

fun interface OnConsentFormLoadSuccessListener {
    fun onConsentFormLoadSuccess(consentForm: ConsentForm)
}
