// Stand-in for the Appodeal consent class com.appodeal.consent.ConsentManager (not served): only the members this app's code names.
package com.appodeal.consent;

public class ConsentManager {
    public static void a(OnConsentFormDismissedListener listener, ConsentManagerError error) {
    }
}
