// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.unified.g (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.unified

import android.os.Handler
import android.os.Looper

class g(looper: Looper) : Handler(looper)
