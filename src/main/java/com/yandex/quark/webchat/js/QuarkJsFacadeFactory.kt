/*
 * Single-method factory that builds a QuarkJsFacade from an Android context, an observable of
 * WebView events and a page load gate, so a lambda can serve as one.
 */
package com.yandex.quark.webchat.js

import android.content.Context
import com.yandex.quark.contracts.internal.observable.Observable
import com.yandex.quark.js.QuarkJsFacade
import com.yandex.quark.js.implementation.webView.PageLoadGate
import com.yandex.quark.js.implementation.webView.WebViewEventObserver

fun interface QuarkJsFacadeFactory {
    fun create(
        context: Context,
        webViewEventsObservable: Observable<WebViewEventObserver>,
        pageLoadGate: PageLoadGate,
    ): QuarkJsFacade
}
