package com.yandex.passport.sloth.ui.webview

import android.view.View
import android.webkit.WebView

/**
 * What the engine's page loading needs of the screen: the web view, and switching between it and
 * the progress page.
 */
interface WebViewDelegate {
    val webView: WebView

    fun setCancelCallback(cancelBtnCallback: View.OnClickListener)

    fun setWebViewState()

    fun setBlockOnLoading(blockOnLoading: Boolean)
}
