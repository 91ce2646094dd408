package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.entities.ChatBackendConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import unnamed.CoroutineDispatchers

/**
 * The backend config for one chat: a new value whenever the chat's info or the backend config
 * changes.
 */
class GetChatBackendConfigUseCase(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val backendConfigBridge: BackendConfigBridge,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, ChatBackendConfig>(dispatchers.io()) {

    override fun createFlow(params: ChatRequest): Flow<ChatBackendConfig> =
        combine(getChatInfoUseCase.execute(params), backendConfigBridge.observeConfig()) { chatInfo, config ->
            ChatBackendConfig(config, chatInfo)
        }
}
