package com.yandex.passport.sloth.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebView

/** The settings the page's web view runs with: the page is a script page. */
internal class WebViewSettings {
    @SuppressLint("SetJavaScriptEnabled")
    fun apply(webView: WebView) {
        webView.settings.javaScriptEnabled = true
    }
}
