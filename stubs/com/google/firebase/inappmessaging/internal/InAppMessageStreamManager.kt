// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.internal.InAppMessageStreamManager (not served): only the members this app's code names; they do nothing.
package com.google.firebase.inappmessaging.internal

import com.google.internal.firebase.inappmessaging.v1.CampaignProto

class InAppMessageStreamManager {
    companion object {
        @JvmStatic
        fun c(manager: InAppMessageStreamManager, content: CampaignProto.ThickContent): Any? = null

        @JvmStatic
        fun o(content: CampaignProto.ThickContent, value: Boolean?): Any? = null

        @JvmStatic
        fun t(error: Throwable?): Any? = null

        @JvmStatic
        fun z(error: Throwable?): Any? = null
    }
}
