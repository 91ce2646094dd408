/*
 * Hosts a credit web page and passes page-reported states on to a StateCallback. setupWebView
 * registers a MessageBridge under the JavaScript name "Yandex". Each message string is moved to
 * the view's thread, parsed into a TinkoffState and forwarded only if parsing succeeds.
 * setCallback must run before the first message, because callback is lateinit.
 */
package com.yandex.payment.sdk.ui.common

import android.webkit.JavascriptInterface
import com.yandex.payment.common.select.TinkoffState
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.payment.sdk.WebViewTagForAnalytics
import unnamed.NavigationScope
import unnamed.WebViewHost

internal class CreditWebViewFragment() : WebViewFragment() {

    constructor(delegate: NavigationScope) : this() {
        attachDelegate(delegate)
    }

    private val analyticsTag = WebViewTagForAnalytics.CREDIT
    private lateinit var callback: StateCallback

    fun setCallback(callback: StateCallback) {
        this.callback = callback
    }

    interface StateCallback {
        fun onStateChanged(newState: TinkoffState)
    }

    // Receives state messages posted by the page's JavaScript.
    inner class MessageBridge {
        @JavascriptInterface
        fun sendMessage(type: String) {
            // Bridge calls arrive off the UI thread, so handling is posted to the view; with no
            // view the message is dropped.
            view?.post {
                // Strings that fromString maps to null reach no callback.
                TinkoffState.fromString(type)?.let {
                    callback.onStateChanged(it)
                }
            }
        }
    }

    override fun getAnalyticsTag() = analyticsTag

    override fun setupWebView(host: WebViewHost) {
        super.setupWebView(host)
        host.addJavascriptInterface(MessageBridge(), "Yandex")
    }

    companion object {

        fun newInstance(
            delegate: NavigationScope,
            url: String,
            environment: PaymentSdkEnvironment
        ) = CreditWebViewFragment(delegate).apply {
            arguments = WebViewFragment.createArguments(url, environment)
        }
    }
}
