/*
 * Turns synchronization states into the web chat Page to show. Only Synchronized states that carry
 * a URL produce a page, with the user id added when authorized, and pages are held back while
 * canLoadPage is false. The result is a StateFlow started eagerly in the given scope, so it holds
 * an empty Page before any state arrives.
 */
package com.yandex.quark.webchat

import com.yandex.quark.webchat.auth.internal.synchronizer.AuthorizationState
import com.yandex.quark.webchat.auth.internal.synchronizer.SynchronizationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.Flow

class PageProvider(
    synchronizationState: Flow<SynchronizationState>,
    coroutineScope: CoroutineScope,
    private val shouldWaitAuthorizationBeforeInitialPageLoad: Boolean,
    canLoadPage: Flow<Boolean>
) {

    /**
     * When waiting is required, dropWhile skips states until the first authorized Synchronized one
     * and then lets every later state through, unauthorized ones included. combine emits nothing
     * until canLoadPage has emitted, then pairs the latest page with each new flag, so a page held
     * back while false appears once the flag turns true; turning false drops nothing already held.
     */
    val page: Flow<Page> = synchronizationState
        .dropWhile { shouldWaitAuthorizationBeforeInitialPageLoad && !hasAuthorization(it) }
        .filterIsInstance<SynchronizationState.Synchronized>()
        .mapNotNull { it.webChatUrl?.let { url -> Page(applyAuthorizationState(url, it.authorizationState)) } }
        .combine(canLoadPage) { page, canLoadPage -> if (canLoadPage) page else null }
        .filterNotNull()
        .stateIn(coroutineScope, SharingStarted.Eagerly, Page())

    /**
     * Any state other than Authorized leaves the URL unchanged.
     */
    private fun applyAuthorizationState(uri: WebChatUrl, authorizationState: AuthorizationState): WebChatUrl =
        if (authorizationState is AuthorizationState.Authorized) {
            WebChatUrlBuilder.appendUserId(uri.value, authorizationState.accountInfo.uid)
        } else {
            uri
        }

    private fun hasAuthorization(state: SynchronizationState): Boolean =
        state is SynchronizationState.Synchronized && state.authorizationState is AuthorizationState.Authorized
}
