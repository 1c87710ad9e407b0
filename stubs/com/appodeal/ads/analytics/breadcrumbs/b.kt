// Stand-in for the Appodeal SDK class com.appodeal.ads.analytics.breadcrumbs.b (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.analytics.breadcrumbs

class b(event: String, adType: Any?, adUnit: Any?)
