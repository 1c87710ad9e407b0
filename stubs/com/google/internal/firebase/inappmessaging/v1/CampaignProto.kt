// Stand-in for the Firebase In-App Messaging proto class com.google.internal.firebase.inappmessaging.v1.CampaignProto (not served): used as a type only.
package com.google.internal.firebase.inappmessaging.v1

class CampaignProto {
    class ThickContent
}
