// Stand-in for the Appodeal consent class com.appodeal.consent.ConsentForm (not served): only the members this app's code names.
package com.appodeal.consent

class ConsentForm
