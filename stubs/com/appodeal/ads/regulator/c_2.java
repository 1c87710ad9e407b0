// Stand-in for the Appodeal SDK class com.appodeal.ads.regulator.c_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.regulator;

import com.appodeal.consent.ConsentManagerError;

public class c_2 {
    public c_2(ConsentManagerError error) {
    }
}
