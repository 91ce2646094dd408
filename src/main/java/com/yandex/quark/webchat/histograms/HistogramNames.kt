/*
 * Constant histogram name strings grouped by stage: WebView setup, page load, web readiness, and
 * auth sync login and logout.
 */
package com.yandex.quark.webchat.histograms

/**
 * Internal, so these names are visible only within this module.
 */
internal object HistogramNames {

    // WebView
    const val WEBCHAT_WEB_VIEW_INITIALIZED = "WebChat.WebViewInitialized"

    // PageLoad
    const val PAGE_COMMIT_VISIBLE = "WebChat.PageCommitVisible"
    const val PAGE_FINISHED = "WebChat.PageFinished"

    // Web
    const val WEB_READY = "WebChat.WebReady"

    // AuthSync
    const val WEBCHAT_AUTH_SYNC_LOGIN = "WebChat.AuthSync.Login"
    const val WEBCHAT_AUTH_SYNC_LOGOUT = "WebChat.AuthSync.Logout"
}
