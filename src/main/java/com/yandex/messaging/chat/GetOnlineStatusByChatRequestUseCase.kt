/*
 * Streams the online status for a chat request by turning it into a persistent-chat flow and
 * switching to that chat's status flow.
 */
package com.yandex.messaging.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import unnamed.CoroutineDispatchers
import unnamed.GetPersistentChatUseCase
import unnamed.OnlineStatus

@ExperimentalCoroutinesApi
class GetOnlineStatusByChatRequestUseCase(
    private val getPersistentChatUseCase: GetPersistentChatUseCase,
    private val getOnlineStatusByChatUseCase: GetOnlineStatusByChatUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, OnlineStatus>(dispatchers.default) {

    override fun createFlow(params: ChatRequest): Flow<OnlineStatus> {
        return getPersistentChatUseCase
            .execute(params)
            .flatMapLatest {
                getOnlineStatusByChatUseCase.execute(it)
            }
    }

}
