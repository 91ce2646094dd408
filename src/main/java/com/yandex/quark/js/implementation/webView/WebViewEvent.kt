/*
 * Web view lifecycle events passed to WebViewEventObserver. Initialized, PageStarted and Resumed
 * carry the affected WebContentView, while Paused and Destroyed are singletons with no data.
 */
package com.yandex.quark.js.implementation.webView

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.web.WebContentView

@InternalApi
public sealed interface WebViewEvent {
    public class Initialized(public val webView: WebContentView) : WebViewEvent
    public class PageStarted(public val webView: WebContentView) : WebViewEvent
    public data object Paused : WebViewEvent

    public class Resumed(public val webView: WebContentView) : WebViewEvent

    public data object Destroyed : WebViewEvent
}
