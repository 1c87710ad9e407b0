package app.itemlist

import com.sylerel.medical.app.utils.analytics.TrackerUtils

/** Whether in-app messages are held back, as a property (BannerStateCollector sets it). */
var TrackerUtils.inAppMessagesSuppressed: Boolean
    get() = getSharedInAppMessaging().areMessagesSuppressed()
    set(value) = setInAppMessagesSuppressed(value)
