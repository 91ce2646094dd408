/*
 * Streams the metadata of the requested chat, which may be null, from the metadata observer of the
 * newest chat component the bridge emits.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import unnamed.CoroutineDispatchers

class GetChatMetadataUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<ChatRequest, Metadata?>(dispatchers.default) {

    override fun createFlow(params: ChatRequest): Flow<Metadata?> {
        // flatMapLatest drops the old observer's flow when a new component arrives, so stale
        // metadata is not emitted.
        return chatScopeBridge.chatComponentFlow(params).flatMapLatest { chatComponent ->
            chatComponent.metadataObserver().flow()
        }
    }
}
