// Stand-in for the Firebase In-App Messaging class com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule (not served): only the members this app's code names; they do nothing.
package com.google.firebase.inappmessaging.internal.injection.modules

class ProgrammaticContextualTriggerFlowableModule {
    companion object {
        @JvmStatic
        fun a(emitter: Any?, triggeredEventName: String?) {}
    }
}
