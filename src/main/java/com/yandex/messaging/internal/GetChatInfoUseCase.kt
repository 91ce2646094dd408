/*
 * Exposes chat info for a request by running GetChatInfoWithErrorUseCase and passing on only the
 * values that getOrNull extracts.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.flow.Flow
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.flow.mapNotNull
import unnamed.CoroutineDispatchers

class GetChatInfoUseCase(
    private val getChatInfoWithErrorUseCase: GetChatInfoWithErrorUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, ChatInfo>(dispatchers.main) {
    override fun createFlow(params: ChatRequest): Flow<ChatInfo> {
        // Items for which getOrNull returns null are skipped rather than emitted, and the stream
        // keeps running.
        return getChatInfoWithErrorUseCase.execute(params).mapNotNull {
            it.getOrNull()
        }
    }
}
