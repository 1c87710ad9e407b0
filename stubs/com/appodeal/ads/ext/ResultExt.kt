// Stand-in for the Appodeal SDK extension com.appodeal.ads.ext.asSuccess (not served): only the members this app's code names.
package com.appodeal.ads.ext

fun <T> T.asSuccess(): Result<T> = Result.success(this)
