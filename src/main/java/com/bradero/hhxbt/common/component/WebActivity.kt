/*
 * Shows a web page: the extra "title" as the activity's title and the extra "linkUrl" in a WebView.
 */
package com.bradero.hhxbt.common.component

import android.os.Bundle
import android.webkit.WebView
import com.dreamlin.base.ui.NoBindActivity

class WebActivity : NoBindActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        intent.getStringExtra("linkUrl")?.let { webView.loadUrl(it) }
    }
}
