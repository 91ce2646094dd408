/*
 * Turns the chat info flow into a flow of that chat's participant count.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers

class GetParticipantsCountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : SimpleFlowUseCase<ChatRequest, Int>(coroutineDispatchers.io()) {

    override fun createFlow(chatRequest: ChatRequest): Flow<Int> {
        // Chat info updates that leave the count alone are dropped, so counts 3, 3, 4 reach
        // collectors as 3, 4.
        return getChatInfoUseCase.execute(chatRequest).map { it.participantsCount }.distinctUntilChanged()
    }
}
