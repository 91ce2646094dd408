package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.yandex.bricks.Brick
import unnamed.MiniappView

/**
 * A mini app shown inside the chat screen (ChatViewModule hands it when the mini apps experiment is on): a web
 * view that opens the mini app's address and hides again when dismissed or closed.
 */
class MiniAppEmbedded(private val activity: Activity) : Brick(), MiniappView {
    private val webView by lazy { WebView(activity).apply { visibility = View.GONE } }

    override fun createView(): View = webView

    override fun isEnabled(): Boolean = true

    override fun openUrl(miniappUrl: String) {
        webView.loadUrl(miniappUrl)
        webView.visibility = View.VISIBLE
    }

    override fun dismiss() {
        webView.visibility = View.GONE
        webView.loadUrl("about:blank")
    }

    override fun onClose() {
        dismiss()
    }
}
