/*
 * Resolves a chat's participants as business items on the IO dispatcher. It waits for the chat's
 * component, then either derives users from a private chat's id or asks the participants
 * controller with the reduced params. The two-argument execute only wraps its arguments into
 * Params.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.entities.ChatId
import kotlinx.coroutines.withContext
import unnamed.ChatRequestConsumer
import unnamed.CoroutineDispatchers

class GetChatParticipantsUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : ChatRequestConsumer<GetChatParticipantsUseCase.Params, List<BusinessItem>> {

    suspend fun execute(chat: ChatRequest, params: ChatParticipantsReducedParams) =
        execute(Params(chat, params))

    override suspend fun execute(params: Params): List<BusinessItem> {
        return withContext(dispatchers.io()) {
            // Suspends until the chat component for this request is available.
            val chatComponent = chatScopeBridge.awaitChatComponent(params.chat)
            val info = chatComponent.persistentChat

            // If the id does not parse as a private chat id, the result is an empty list.
            if (info.isPrivate) {
                // Members of a private chat are taken from its chat id
                (ChatId.parse(info.chatId) as? ChatId.PrivateChatId)
                    ?.memberIds()
                    ?.map { BusinessItem.User(it) }
                    ?: emptyList()
            } else {
                chatComponent.participantsController().getParticipants(params.params)
            }
        }
    }

    class Params(val chat: ChatRequest, val params: ChatParticipantsReducedParams)
}
