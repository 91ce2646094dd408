/*
 * Relays each WebView event to every registered observer: the class is both the observable that
 * observers join and the observer that receives the events it forwards.
 */
package com.yandex.quark.webchat.js

import com.yandex.quark.contracts.internal.observable.Observable
import com.yandex.quark.js.implementation.webView.WebViewEvent
import com.yandex.quark.js.implementation.webView.WebViewEventObserver
import java.util.concurrent.CopyOnWriteArraySet

internal class WebViewEventsObservableImpl : Observable<WebViewEventObserver>, WebViewEventObserver {

    /**
     * Copy-on-write set: adding an observer twice keeps one entry, and dispatch iterates a
     * snapshot, so observers may add or remove themselves during onEvent.
     */
    private val observers = CopyOnWriteArraySet<WebViewEventObserver>()

    override fun addObserver(observer: WebViewEventObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: WebViewEventObserver) {
        observers.remove(observer)
    }

    override fun onEvent(event: WebViewEvent) {
        observers.iterator().forEach { observer ->
            observer.onEvent(event)
        }
    }

    override fun removeAll() {
        observers.clear()
    }
}
