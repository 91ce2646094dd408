/*
 * Turns the chat-info flow into a membership flag and emits a value only when membership changes.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers

class GetChatParticipationStatusUseCase(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, Boolean>(dispatchers.main()) {

    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        // distinctUntilChanged skips repeated values from unrelated chat-info updates.
        return getChatInfoUseCase.execute(params).map { it.isMember }.distinctUntilChanged()
    }
}
