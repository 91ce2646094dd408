/*
 * Decides, as a single-value flow, whether a chat request targets the user's saved messages. Saved
 * messages requests are true, private chats compare the addressee with the user's own guid,
 * existing chats are checked by their parsed id, and anything else is false.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.SavedMessagesRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.isSavedMessages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers

class IsSavedMessagesUseCase(
    dispatchers: CoroutineDispatchers,
    private val getPersonalGuidUseCase: GetPersonalGuidUseCase
) : SimpleFlowUseCase<ChatRequest, Boolean>(dispatchers.default()) {

    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        return when (params) {
            is SavedMessagesRequest -> {
                flowOf(true)
            }
            is PrivateChatRequest -> {
                // The guid is only fetched once the flow is collected; a private chat addressed to
                // the user's own guid gives true.
                val personalGuid = flow { emit(executeSuspend(getPersonalGuidUseCase)) }
                personalGuid.map { params.addresseeId() == it }
            }
            is ExistingChatRequest -> {
                flowOf(isSavedMessages(ChatId.parse(params.id())))
            }
            else -> {
                flowOf(false)
            }
        }
    }
}
