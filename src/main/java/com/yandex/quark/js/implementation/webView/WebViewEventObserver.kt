/*
 * Single callback through which an implementer receives every WebViewEvent.
 */
package com.yandex.quark.js.implementation.webView

import com.yandex.quark.annotations.InternalApi

@InternalApi
public interface WebViewEventObserver {
    public fun onEvent(event: WebViewEvent)
}
