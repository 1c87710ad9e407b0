// Stand-in for the Firebase class com.google.firebase.Firebase (not served): the receiver of the KTX extension properties.
package com.google.firebase

object Firebase
