// Stand-in for the Firebase Remote Config class com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served): only the obfuscated members this app's code names; they do nothing.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task

class FirebaseRemoteConfig {
    companion object {
        @JvmStatic
        fun d(source: Task<*>, task: Task<*>): Any? = null

        @JvmStatic
        fun g(config: FirebaseRemoteConfig, unused: Void?): Task<*>? = null
    }
}
