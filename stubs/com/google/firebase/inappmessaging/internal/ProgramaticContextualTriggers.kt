// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers (not served): only the nested interface this app's code names.
package com.google.firebase.inappmessaging.internal

class ProgramaticContextualTriggers {
    interface Listener {
        fun onEventTrigger(triggeredEventName: String?)
    }
}
