package com.yandex.messaging.miniapps.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.yandex.bricks.Brick
import com.yandex.messaging.miniapps.js.MiniAppJsInterface
import unnamed.JsExecutor
import unnamed.MiniappView

/**
 * A mini app shown inside the chat screen (ChatViewModule hands it when the mini apps experiment is on; MiniAppComponent
 * builds it): a web view that opens the mini app's address and hides again when dismissed or closed. The page posts its
 * messages to [jsInterface] (its `receiveMessage`, under [JS_INTERFACE]); the answers run here as scripts.
 */
class MiniAppBrick internal constructor(
    private val activity: Activity,
    private val jsInterface: MiniAppJsInterface,
) : Brick(), MiniappView, JsExecutor {
    private val webView by lazy {
        WebView(activity).apply {
            visibility = View.GONE
            settings.javaScriptEnabled = true
            addJavascriptInterface(jsInterface, JS_INTERFACE)
        }
    }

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

    /** The page's height (its setHeight message) becomes the web view's. */
    override fun onHeightChanged(height: Int) {
        webView.layoutParams = (webView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            .also { it.height = height }
    }

    override fun execute(script: String) {
        webView.evaluateJavascript(script, null)
    }

    companion object {
        /** The name the page finds the bridge under (chosen: the first commit has no page side). */
        const val JS_INTERFACE = "miniAppBridge"
    }
}
