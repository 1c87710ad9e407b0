// Stand-in for the Firebase Installations class com.google.firebase.installations.FirebaseInstallations (not served): only the obfuscated member this app's code names; it does nothing.
package com.google.firebase.installations

class FirebaseInstallations {
    companion object {
        @JvmStatic
        fun d(installations: FirebaseInstallations) {}
    }
}
