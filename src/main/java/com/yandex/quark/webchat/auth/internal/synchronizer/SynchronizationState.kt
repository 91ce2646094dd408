package com.yandex.quark.webchat.auth.internal.synchronizer

import com.yandex.quark.webchat.WebChatUrl

/** Where the web chat's sign-in stands: still being brought in line with the account, or done for a URL. */
sealed interface SynchronizationState {
    data object Synchronizing : SynchronizationState
    data class Synchronized(val webChatUrl: WebChatUrl?, val authorizationState: AuthorizationState) : SynchronizationState
}
