/*
 * Resolves a chat id from a ChatRequest on the io dispatcher.
 */
package com.yandex.messaging.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import unnamed.CoroutineDispatchers

class GetChatIdUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    dispatchers: CoroutineDispatchers
) : SimpleUseCase<ChatRequest, String>(dispatchers.io) {

    override suspend fun run(params: ChatRequest): String {
        // An ExistingChatRequest already carries its id, so no chat component is awaited. Any
        // other request goes through the chat scope and reads the id from its persistent chat.
        return if (params is ExistingChatRequest) {
            params.chatId()
        } else {
            chatScopeBridge.awaitChatComponent(params).persistentChat.chatId
        }
    }
}
