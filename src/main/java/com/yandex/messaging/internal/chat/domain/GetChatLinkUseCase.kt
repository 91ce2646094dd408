/*
 * Produces a stream of ChatLink values from a chat's invite hash. If the base URL is null, the
 * flow completes without emitting. For an unvalidated chat, the current hash is emitted right
 * away. The flow then follows the chat component flow and subscribes to hash updates. Each hash
 * becomes a ChatLink from its chat id and built link, or null if there is no hash or no link.
 */
package com.yandex.messaging.internal.chat.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.AvailablePoint
import unnamed.ChatLink
import unnamed.CoroutineDispatchers

internal class GetChatLinkUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
    private val env: MessengerEnvironment
) : SimpleFlowUseCase<ChatRequest, ChatLink?>(dispatchers.default) {

    override fun createFlow(chatRequest: ChatRequest) = flow {
        if (env.chatLinkBaseUrl() == null) return@flow
        // This default token is replaced by the token of any hash emitted right away, and it is
        // then passed to subscribe below.
        var changeToken = AvailablePoint.haveChanged()
        chatScopeBridge.getReader(chatRequest)?.let { obtainedChatComponent ->
            if (!obtainedChatComponent.info().isValidated()) {
                val inviteHash = obtainedChatComponent.inviteHashReader.getInviteHash()
                if (inviteHash != null) {
                    changeToken = inviteHash.changeToken()
                }
                emit(inviteHash)
            }
        }
        emitAll(
            chatScopeBridge.chatComponentFlow(chatRequest)
                .flatMapLatest { chatComponent ->
                    if (chatComponent.info == null) {
                        // While the component has no info, the flow emits null, which maps to a
                        // null ChatLink.
                        flowOf(null)
                    } else {
                        // flatMapLatest cancels this subscription whenever a new chat component
                        // arrives.
                        chatComponent.inviteHashReader.subscribe(
                            changeToken
                        )
                    }
                }
                .flowOn(dispatchers.io)
        )
    }.map { inviteHash ->
        inviteHash?.let { invite ->
            ChatLink(
                invite.chatId(),
                env.buildChatLink(invite.hash(), invite.linkType()) ?: return@let null
            )
        }
    }
}
