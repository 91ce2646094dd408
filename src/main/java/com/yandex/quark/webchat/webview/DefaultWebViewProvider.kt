/*
 * Supplies web content views built by the shared default factory. It passes along the logger, URL
 * opener, analytics and a debugging flag that is chosen once at construction and defaults to off.
 */
package com.yandex.quark.webchat.webview

import android.content.Context
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.UrlOpener
import com.yandex.quark.contracts.web.WebContentView
import com.yandex.quark.logger.Logger

class DefaultWebViewProvider(
    private val logger: Logger,
    private val urlOpener: UrlOpener,
    private val metrica: Metrica,
    private val debuggingEnabled: Boolean = false
) : WebViewProvider {
    /**
     * Each call delegates to WebContentView.createDefault with the given context and the
     * dependencies held by this provider.
     */
    override fun makeWebView(context: Context): WebContentView {
        return WebContentView.createDefault(
            context,
            debuggingEnabled,
            logger,
            urlOpener,
            metrica
        )
    }
}
