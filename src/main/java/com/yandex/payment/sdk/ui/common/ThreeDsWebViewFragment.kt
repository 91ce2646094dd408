/*
 * Hosts a 3DS challenge page and reports its end to a ChallengeCallback. setupWebView exposes
 * ChallengeBridge to the page as "yabankChallengeNativeObserver". Each finish call is posted to
 * the main looper before the callback is invoked. Because callback is nullable, a finish signal
 * arriving while no callback is set is ignored.
 */
package com.yandex.payment.sdk.ui.common

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.payment.sdk.WebViewTagForAnalytics
import unnamed.NavigationScope
import unnamed.WebViewHost

internal class ThreeDsWebViewFragment() : WebViewFragment() {

    constructor(delegate: NavigationScope) : this() {
        attachDelegate(delegate)
    }

    private val analyticsTag = WebViewTagForAnalytics.FORM_3DS
    private var callback: ChallengeCallback? = null

    fun setCallback(callback: ChallengeCallback) {
        this.callback = callback
    }

    interface ChallengeCallback {
        fun onChallengeFinished()
    }

    // Called by the page's JavaScript when the 3DS challenge is over.
    inner class ChallengeBridge {
        @JavascriptInterface
        fun challengeFinished() {
            // Bridge calls come off the UI thread, so a main-looper Handler is used; unlike a view
            // post, this works even when the fragment has no view.
            val handler = Handler(Looper.getMainLooper())
            // callback is read when the posted task runs, not when the page calls in.
            handler.post { callback?.onChallengeFinished() }
        }
    }

    override fun getAnalyticsTag() = analyticsTag

    override fun setupWebView(host: WebViewHost) {
        super.setupWebView(host)
        host.addJavascriptInterface(ChallengeBridge(), "yabankChallengeNativeObserver")
    }

    companion object {

        fun newInstance(
            delegate: NavigationScope,
            url: String,
            environment: PaymentSdkEnvironment
        ) = ThreeDsWebViewFragment(delegate).apply {
            arguments = WebViewFragment.createArguments(url, environment)
        }
    }
}
