/*
 * Keeps each clicked link inside this WebView by loading the URL itself and reporting it handled.
 */
package com.talvatec.live.fragment.home

import android.webkit.WebView
import android.webkit.WebViewClient

class HomeWebViewClient : WebViewClient()
{
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
