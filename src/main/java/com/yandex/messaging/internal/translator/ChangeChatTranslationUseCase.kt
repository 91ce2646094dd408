/*
 * Saves a chat's language to the cache without blocking the caller. The work runs on the profile
 * coroutine scope, which first waits for the chat's component.
 */
package com.yandex.messaging.internal.translator

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.launch
import unnamed.ProfileScopeHolder

class ChangeChatTranslationUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val cacheStorage: CacheStorage,
    private val profileCoroutineScope: ProfileScopeHolder
) {
    fun execute(chatRequest: ChatRequest, language: String) {
        profileCoroutineScope.launch {
            // Suspends until the chat component exists, because the cache update needs its
            // persistentChat.
            val persistentChat = chatScopeBridge.awaitChatComponent(chatRequest).persistentChat
            cacheStorage.update { it.updateChatLanguage(persistentChat, language) }
        }
    }
}
