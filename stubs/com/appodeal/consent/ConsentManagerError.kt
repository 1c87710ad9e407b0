// Stand-in for the Appodeal consent class com.appodeal.consent.ConsentManagerError (not served): only the members this app's code names.
package com.appodeal.consent

class ConsentManagerError
