/*
 * Carries the web debugging option, which stays off unless true is passed.
 */
package com.yandex.quark.webchat.webview

class DefaultWebContentViewParams(
    val webDebuggingEnabled: Boolean = false
)
