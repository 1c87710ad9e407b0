// Stand-in for the Appodeal SDK class com.appodeal.ads.S3 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import com.appodeal.ads.unified.UnifiedAd;

public class S3 {
    public UnifiedAd f;
}
