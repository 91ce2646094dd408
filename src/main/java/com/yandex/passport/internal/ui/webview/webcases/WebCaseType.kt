package com.yandex.passport.internal.ui.webview.webcases

/**
 * The web pages WebViewActivity can host.
 */
enum class WebCaseType {
    /** Sign-in on a TV-like device: the page signs the user in (by QR) and leaves session cookies. */
    AUTH_ON_TV,
}
