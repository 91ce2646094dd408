/*
 * Changes a chat's organization: on the IO dispatcher, the chat's component is obtained from the
 * chat scope bridge, and its organization controller's result is returned unchanged.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.ChatRequestConsumer

class UpdateOrganizationUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : ChatRequestConsumer<UpdateOrganizationUseCase.Params, UpdateOrganizationResult> {

    override suspend fun execute(params: Params): UpdateOrganizationResult {
        return withContext(dispatchers.io()) {
            chatScopeBridge.awaitChatComponent(params.chatRequest)
                .organizationController().updateOrganization(params.orgId)
        }
    }

    /**
     * Bundles the target chat and the organization id as execute's single argument.
     */
    data class Params(
        val chatRequest: ChatRequest,
        val orgId: Long
    )
}
