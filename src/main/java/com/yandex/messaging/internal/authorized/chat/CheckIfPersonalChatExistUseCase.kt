/*
 * Reports whether a private chat built from the given parameter exists and is not deleted, running
 * on the dispatcher returned by dispatchers.getDispatcher().
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers

class CheckIfPersonalChatExistUseCase(
    dispatchers: CoroutineDispatchers,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : SimpleFlowUseCase<String, Boolean>(dispatchers.getDispatcher()) {

    override fun createFlow(params: String): Flow<Boolean> =
        getChatInfoUseCase.execute(ChatRequests.createPrivateChat(params)).flatMapLatest {
            // Each chat info emission becomes one boolean, so a chat marked deleted yields false.
            flowOf(!it.isDeleted)
        }
}
