/*
 * Exposes chat and user metadata as flows, each built by taking the chat component stream for a
 * request and switching to one of the component's metadata observer streams. User-based methods
 * reach a user's metadata through the private chat request built from that user's guid. The
 * miniapp URL is derived from chat metadata and gated by an experiment flag read at call time.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.ChatComponent
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags

class MetadataInteractor(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig,
) {
    private fun getChatScopeFlow(chatRequest: ChatRequest): Flow<ChatComponent> {
        return chatScopeBridge.chatComponentFlow(chatRequest)
    }

    fun getChatMetadata(chatRequest: ChatRequest): Flow<Metadata?> {
        // flatMapLatest cancels the previous component's metadata stream as soon as a new
        // component arrives, so values always come from the latest one. flowOn moves that upstream
        // work onto the background dispatcher.
        return getChatScopeFlow(chatRequest)
            .flatMapLatest { component ->
                component
                    .metadataObserver()
                    .chatFlow()
            }
            .flowOn(dispatchers.backgroundDispatcher())
    }

    fun getChatMiniappUrl(chatRequest: ChatRequest): Flow<String?> {
        // When the flag is off, the returned flow completes without emitting, so collectors get no
        // value at all rather than null.
        if (!ExperimentFlags.isMiniappEnabled(experimentConfig)) {
            return emptyFlow()
        }

        // Missing or blank URLs both map to null, and distinctUntilChanged drops repeats, so
        // metadata updates that keep the same URL emit once.
        return getChatMetadata(chatRequest).map { metadata ->
            metadata?.miniappUrl?.takeIf { it.isNotBlank() }
        }.distinctUntilChanged()
    }

    fun getFullMetadataForUser(userGuid: String): Flow<Metadata?> {
        // This variant switches to the observer's full stream, while getUserMetadata below
        // switches to its user stream.
        return getChatScopeFlow(ChatRequests.createPrivateChat(userGuid))
            .flatMapLatest { component ->
                component
                    .metadataObserver()
                    .flow()
            }
            .flowOn(dispatchers.backgroundDispatcher())
    }

    fun getUserMetadata(userGuid: String): Flow<Metadata?> {
        return getChatScopeFlow(ChatRequests.createPrivateChat(userGuid))
            .flatMapLatest { component ->
                component
                    .metadataObserver()
                    .userFlow()
            }
            .flowOn(dispatchers.backgroundDispatcher())
    }
}
