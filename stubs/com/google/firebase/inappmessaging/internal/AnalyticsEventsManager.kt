// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.internal.AnalyticsEventsManager (not served): only the members this app's code names; they do nothing.
package com.google.firebase.inappmessaging.internal

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse

class AnalyticsEventsManager {
    fun updateContextualTriggers(response: FetchEligibleCampaignsResponse) {}
}
