/*
 * Streams a user's member rights in one chat. Each chat component emitted for the request is
 * mapped to its rights flow for the given internal chat id and user. A newer component cancels the
 * older rights flow, and upstream work runs on the flow dispatcher.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import unnamed.ChatAndUser
import unnamed.MemberRights
import unnamed.MessagingDispatchers

class GetChatMemberRightsUseCase(
        private val chatScopeBridge: ChatScopeBridge,
        private val dispatchers: MessagingDispatchers
) : SimpleFlowUseCase<GetChatMemberRightsUseCase.Params, MemberRights>(dispatchers.useCaseDispatcher()) {
    data class Params(
            val chatRequest: ChatRequest,
            val internalChatId: Long,
            val userId: String
    )

    override fun createFlow(params: Params): Flow<MemberRights> {
        return chatScopeBridge
                .chatComponentFlow(params.chatRequest)
                .flatMapLatest {
                    // The chat and user pair is built from Params, not from the component, so it
                    // is identical for every component.
                    it.memberRights().getMemberRightsForUser(ChatAndUser(params.internalChatId, params.userId))
                }
                .flowOn(dispatchers.flowDispatcher())
    }
}
