/*
 * Sends suggest data to the chat fixed at construction. The call runs in the profile scope's
 * coroutine context and waits for that chat's component before passing the data to its
 * text-suggest controller.
 */
package com.yandex.messaging.internal.textsuggest

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.withContext
import unnamed.ProfileScopeHolder
import unnamed.SendData

class SendTextSuggestUseCase(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatScopeBridge,
    private val profileCoroutineScope: ProfileScopeHolder
) {

    suspend fun send(data: SendData) {
        withContext(profileCoroutineScope.coroutineContext) {
            chatScopeBridge.awaitChatComponent(chatRequest).textSuggestController().send(data)
        }
    }
}
