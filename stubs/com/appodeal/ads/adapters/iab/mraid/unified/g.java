// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.mraid.unified.g (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;

public class g {
    public UnifiedAdCallback b;
}
