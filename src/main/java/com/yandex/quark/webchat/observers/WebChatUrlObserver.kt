/*
 * Loads each page the page provider emits into the web view while the lifecycle is resumed, and
 * skips a page equal to the last loaded one. A deeplink payload is merged into the current page's
 * URL at once, or stored and merged into the next page that loads.
 */
package com.yandex.quark.webchat.observers

import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.web.WebContentView
import com.yandex.quark.webchat.Page
import com.yandex.quark.webchat.PageProvider
import com.yandex.quark.webchat.deeplink.DeeplinkPayload
import com.yandex.quark.webchat.deeplink.makePageWithDeeplinkPayload
import com.yandex.quark.webchat.metrica.PageLifecycleEvent
import com.yandex.quark.webchat.state.WebChatStateHolder

internal class WebChatUrlObserver(
    webContentView: WebContentView,
    private val metrica: Metrica,
    pageProvider: PageProvider,
    private val webChatStateHolder: WebChatStateHolder
) : WebViewLifecycleAwareObserver<Page>(
    webContentView = webContentView,
    changes = pageProvider.page
) {

    private var latestLoadedPage: Page? = null
    private var storedDeeplinkPayload: DeeplinkPayload? = null

    override fun handleChange(view: WebContentView, change: Page) {
        if (change == latestLoadedPage) return

        // A saved state, if present, is used up instead of loading. latestLoadedPage stays
        // unchanged, so a later emission of the same page still loads.
        val bundle = webChatStateHolder.restoreState()
        if (bundle != null) {
            webChatStateHolder.clearState()
            return
        }

        change.url?.let {
            view.clearHistory()
            val deeplinkPayload = storedDeeplinkPayload
            val url =
                if (deeplinkPayload == null) it
                else it.makePageWithDeeplinkPayload(deeplinkPayload).url ?: it
            storedDeeplinkPayload = null
            val urlString = url.value.toString()
            metrica.sendEvent(PageLifecycleEvent.UrlChanged(urlString))
            view.loadUrl(urlString)
        }
        // Recorded even when the page has no URL, in which case later deeplinks are stored rather
        // than applied.
        latestLoadedPage = change
    }

    fun processDeeplink(deeplinkPayload: DeeplinkPayload) {
        latestLoadedPage?.url?.let { handleChange(webContentView, it.makePageWithDeeplinkPayload(deeplinkPayload)) }
            ?: run { storedDeeplinkPayload = deeplinkPayload }
    }
}
