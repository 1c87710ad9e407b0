// Stand-in for the Appodeal SDK class com.appodeal.ads.nativead.NativeAdView (not served): only the members this app's code names.
package com.appodeal.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
    /**
     * Every view is fixed at null in this stub and cannot be set, unlike Appodeal's NativeAdView,
     * where the app assigns each one.
     */
    val titleView: View? = null
    val descriptionView: View? = null
    val callToActionView: View? = null
    val iconView: View? = null
    val mediaView: View? = null
    val adAttributionView: View? = null
}
