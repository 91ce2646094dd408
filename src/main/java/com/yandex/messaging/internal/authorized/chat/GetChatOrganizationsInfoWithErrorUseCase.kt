/*
 * Fetches a chat's organization info on the use-case dispatcher, but only while the organizations
 * feature toggle is enabled. When it is enabled, the chat component for the request is awaited
 * through the scope bridge, and its organization controller supplies the result.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.net.Error
import unnamed.OrganizationInfo
import unnamed.ChatOrganizationsInfoToggle
import unnamed.CoroutineDispatchers
import unnamed.LazyProvider
import com.yandex.quark.utils.Result as Result2

class GetChatOrganizationsInfoWithErrorUseCase(
    dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatScopeBridge,
    private val chatOrganizationsFeatureToggle: LazyProvider<ChatOrganizationsInfoToggle>
) :
    SimpleUseCase<ChatRequest, Result2<List<OrganizationInfo>?, Error>?>(dispatchers.useCaseDispatcher()) {
    override suspend fun run(params: ChatRequest): Result2<List<OrganizationInfo>?, Error>? {
        if (!chatOrganizationsFeatureToggle.get().isEnabled()) {
            // Null is returned while the toggle is off, rather than a Result carrying an Error.
            return null
        }
        val chatController = chatScopeBridge.awaitChatComponent(params).organizationController()
        return chatController.getOrganizationsInfo()
    }
}
