package com.yandex.passport.sloth.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.string.SlothStringRepository

/**
 * The engine's page: the web view (with its zero page) that opens a session's page. It shows the
 * progress until the page has loaded, then the page; a page that fails to load shows the lost
 * connection, whose button cancels the sign-in through [wishConsumer].
 */
internal class SlothSlab(
    activity: Activity,
    private val wishConsumer: SlothWishConsumer,
    strings: SlothStringRepository,
) {
    private val controller = SlothUiController(SlothUi(activity), strings, SlothMetricaReporter())

    val view: View get() = controller.ui.root

    /** The session whose page is shown (null before the first bind). */
    var scope: SlothScope? = null
        private set

    @SuppressLint("SetJavaScriptEnabled")
    suspend fun bind(scope: SlothScope) {
        if (this.scope === scope) return
        this.scope = scope
        controller.retryCallback = { wishConsumer.onWish(SlothUiWish.CANCEL) }
        controller.setState(SlothUiController.ControllerState.Progress)
        val webView = controller.webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                controller.setWebViewState()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) controller.showConnectionLost()
            }
        }
        webView.loadUrl(scope.getPageUrl())
    }
}
