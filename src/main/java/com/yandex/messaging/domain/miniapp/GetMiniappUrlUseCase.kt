/*
 * Picks where a chat's miniapp URL comes from, working on the computation dispatcher. If the
 * request is metadata-only or the miniapp-updates experiment is off, it relays
 * MetadataInteractor's flow. Otherwise it waits for the chat component and relays its
 * ChatMiniappController flow. The branch is chosen again each time the flow is collected.
 */
package com.yandex.messaging.domain.miniapp

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.MetadataInteractor
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.isChatMiniappUpdatesEnabled
import unnamed.isMetadataOnly

class GetMiniappUrlUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val metadataInteractor: MetadataInteractor,
    coroutineDispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig
) : SimpleFlowUseCase<ChatRequest, String?>(coroutineDispatchers.computation) {

    override fun createFlow(chatRequest: ChatRequest): Flow<String?> = flow {
        when {
            // Checked before the experiment flag, so metadata-only requests always take the
            // metadata path, never waiting for a chat component.
            chatRequest.isMetadataOnly() -> {
                emitAll(metadataInteractor.getChatMiniappUrl(chatRequest))
            }
            !experimentConfig.isChatMiniappUpdatesEnabled() -> {
                emitAll(metadataInteractor.getChatMiniappUrl(chatRequest))
            }
            else -> {
                // Follow the miniapp URL through the chat component's controller
                val component = chatScopeBridge.awaitChatComponent(chatRequest)
                // On this branch nothing is emitted until awaitChatComponent returns.
                emitAll(component.chatMiniappController().miniappUrlFlow())
            }
        }
    }
}
