/*
 * Builds event names under the webview prefix, so "load" becomes "webview.load".
 */
package com.yandex.passport.internal.ui.bouncer

internal fun webviewEvent(event: String): String = "webview.$event"
