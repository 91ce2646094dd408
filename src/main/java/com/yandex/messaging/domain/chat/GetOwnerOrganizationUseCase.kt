/*
 * Resolves the owner organization of a chat by obtaining the chat's component from the chat scope
 * bridge and asking its organization controller; the result may be null.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import unnamed.CoroutineDispatchers
import unnamed.OrganizationInfo

class GetOwnerOrganizationUseCase(
    dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatScopeBridge
) : SimpleUseCase<ChatRequest, OrganizationInfo?>(dispatchers.io()) {

    override suspend fun run(chatRequest: ChatRequest) =
        chatScopeBridge.awaitChatComponent(chatRequest).organizationController()
            .getOwnerOrganizationInfo()
}
