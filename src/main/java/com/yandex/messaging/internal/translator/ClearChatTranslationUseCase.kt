/*
 * Resets a chat's cached data by resolving the chat component for the request, then applying
 * resetChat inside a cacheStorage update, all in a coroutine launched on the profile scope.
 */
package com.yandex.messaging.internal.translator

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.launch
import unnamed.ProfileScopeHolder

class ClearChatTranslationUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val cacheStorage: CacheStorage,
    private val profileCoroutineScope: ProfileScopeHolder,
) {
    fun execute(chatRequest: ChatRequest) {
        // execute returns at once; the reset runs later in this coroutine, so callers cannot tell
        // when it has finished.
        profileCoroutineScope.launch {
            val chatComponent = chatScopeBridge.awaitChatComponent(chatRequest)
            val persistentChat = chatComponent.persistentChat
            cacheStorage.update { storage ->
                storage.resetChat(persistentChat)
            }
        }
    }
}
