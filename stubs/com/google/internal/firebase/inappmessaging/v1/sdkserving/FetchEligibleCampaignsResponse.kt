// Stand-in for the Firebase In-App Messaging proto class com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse (not served): used as a type only.
package com.google.internal.firebase.inappmessaging.v1.sdkserving

class FetchEligibleCampaignsResponse
