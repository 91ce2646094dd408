/*
 * Defines how the web chat obtains a view for its web content from a Context. A companion factory
 * returns the default implementation.
 */
package com.yandex.quark.webchat.webview

import android.content.Context
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.UrlOpener
import com.yandex.quark.contracts.web.WebContentView
import com.yandex.quark.logger.Logger

interface WebViewProvider {
    fun makeWebView(context: Context): WebContentView

    companion object {
        /**
         * Lets callers get the default provider without naming DefaultWebViewProvider. Web
         * debugging stays off unless it is requested.
         */
        fun createDefault(
            logger: Logger,
            urlOpener: UrlOpener,
            metrica: Metrica,
            debuggingEnabled: Boolean = false
        ): WebViewProvider {
            return DefaultWebViewProvider(
                logger = logger,
                urlOpener = urlOpener,
                metrica = metrica,
                debuggingEnabled = debuggingEnabled
            )
        }
    }
}
