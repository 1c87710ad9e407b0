// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.bidon.BidonNetwork$a (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.bidon;

public class BidonNetwork$a {
    public void invoke() {
    }
}
