package com.yandex.quark.webchat.webview

/** What the web chat view shows: its page loading, the loaded page, or a page error. */
sealed interface WebChatViewState {
    data object Loading : WebChatViewState
    data object Ready : WebChatViewState
    data class Error(val code: Int, val description: String) : WebChatViewState
}
