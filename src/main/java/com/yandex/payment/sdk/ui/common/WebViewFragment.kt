/*
 * Builds a WebView in onCreateView, lets setupWebView configure it, then loads the URL that
 * createArguments wrote into the arguments. Subclasses supply their analytics tag and may change
 * the setup.
 */
package com.yandex.payment.sdk.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.payment.sdk.WebViewTagForAnalytics
import unnamed.NavigationScope
import unnamed.WebViewHost

/**
 * A bank's web page (3-DS challenge, credit form) in the payment screens: loads the URL from its
 * arguments with JavaScript on, and tells the delegate each page it opens.
 */
internal abstract class WebViewFragment : Fragment() {
    /**
     * Pages that finish before attachDelegate is called are not reported.
     */
    private var delegate: NavigationScope? = null

    fun attachDelegate(delegate: NavigationScope) {
        this.delegate = delegate
    }

    abstract fun getAnalyticsTag(): WebViewTagForAnalytics

    /**
     * An override that does not call super leaves JavaScript off and reports no pages to the
     * delegate.
     */
    open fun setupWebView(host: WebViewHost) {
        host.webView.settings.javaScriptEnabled = true
        host.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                delegate?.onPageOpened(url)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        setupWebView(WebViewHost(webView))
        // requireArguments throws when the fragment has no arguments. With arguments but no URL,
        // the view stays blank.
        requireArguments().getString(ARG_URL)?.let { webView.loadUrl(it) }
        return webView
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_ENVIRONMENT = "environment"

        fun createArguments(url: String, environment: PaymentSdkEnvironment): Bundle = Bundle().apply {
            putString(ARG_URL, url)
            putParcelable(ARG_ENVIRONMENT, environment)
        }
    }
}
