/*
 * Builds its whole view in code: one WebView that loads the intent's data string; a missing data
 * string throws in onCreate.
 */
package com.sylerel.medical.app.ui.detailscreen

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows a link that opens in the app (LinkType.WEBVIEW); the link is the intent's data. */
class LinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.dataString!!) })
    }
}
