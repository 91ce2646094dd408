/*
 * Streams whether a chat's link is hidden by mapping each backend config for the request to its
 * flag. distinctUntilChanged drops repeated equal values, so collectors see only the first flag
 * and later changes.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.backendconfig.GetChatBackendConfigUseCase
import kotlinx.coroutines.flow.*
import unnamed.CoroutineDispatchers

class GetChatLinkHiddenUseCase(
    private val getChatBackendConfigUseCase: GetChatBackendConfigUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, Boolean>(dispatchers.default) {
    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        return getChatBackendConfigUseCase.execute(params)
            .map { it.isChatLinkHidden() }
            .distinctUntilChanged()
    }
}
