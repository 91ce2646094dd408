/*
 * Streams spam-suggestion strings for a chat. It watches the chat's component and forwards
 * whatever that component's spam suggest controller reports.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import unnamed.CoroutineDispatchers

class GetSpamSuggestUseCase(
    private val environment: MessengerEnvironment,
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, String>(dispatchers.logic()) {
    override fun createFlow(params: ChatRequest): Flow<String> {
        // When the feature is off, or the request creates a group chat or channel, the flow
        // completes at once without emitting anything.
        return if (!environment.isSpamSuggestEnabled() || isDefinitelyNotSpammer(params)) {
            emptyFlow()
        } else {
            chatScopeBridge.chatComponentFlow(params)
                .flatMapLatest { component -> component.getSpamSuggestController().observeSuggest() }
                .flowOn(dispatchers.background())
        }
    }

    private fun isDefinitelyNotSpammer(request: ChatRequest): Boolean {
        return request is CreateGroupChat || request is CreateChannel
    }
}
