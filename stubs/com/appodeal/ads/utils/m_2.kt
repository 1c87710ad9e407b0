// Stand-in for the Appodeal SDK class com.appodeal.ads.utils.m_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.utils

interface m_2 {
    fun a()

    fun b()
}
