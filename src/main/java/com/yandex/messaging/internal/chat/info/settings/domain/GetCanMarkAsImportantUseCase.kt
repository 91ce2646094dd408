/*
 * Reports whether a chat allows marking messages as important, running on the io dispatcher: true
 * only when its rights allow editing and its backend config enables the feature.
 */
package com.yandex.messaging.internal.chat.info.settings.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.backendconfig.GetChatBackendConfigUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.CoroutineDispatchers

class GetCanMarkAsImportantUseCase(
    private val getChatRightsUseCase: GetChatRightsUseCase,
    private val getChatBackendConfigUseCase: GetChatBackendConfigUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, Boolean>(dispatchers.io()) {

    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        // combine waits until both flows have emitted once, then recomputes on each new value from
        // either; distinctUntilChanged drops repeated results.
        return combine(
            getChatRightsUseCase(params),
            getChatBackendConfigUseCase(params)
        ) { rights, config ->
            rights.canEdit() && config.isMarkAsImportantEnabled()
        }.distinctUntilChanged()
    }

}
