/*
 * Maps each chat info emitted for a request to a ChatRights built from its rights field, on the
 * main dispatcher. Repeated values are not dropped, so every chat info update emits rights again.
 */
package com.yandex.messaging.internal.chat.info.settings.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ChatRights
import unnamed.CoroutineDispatchers

class GetChatRightsUseCase(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, ChatRights>(dispatchers.main()) {

    override fun createFlow(params: ChatRequest): Flow<ChatRights> {
        return getChatInfoUseCase(params).map { ChatRights.from(it.rights) }
    }
}
