/*
 * Suspends the caller while handing a language to a chat's translation controller on the IO
 * dispatcher. It does nothing when no translator config is set.
 */
package com.yandex.messaging.internal.translator

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.withContext
import unnamed.ChatViewConfig
import unnamed.CoroutineDispatchers

class ChatTranslationSubscribeUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val chatViewConfig: ChatViewConfig,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend fun execute(chatRequest: ChatRequest, language: String) {
        withContext(coroutineDispatchers.io) {
            // This check comes before awaiting the component, so without a translator config that
            // wait is skipped.
            if (chatViewConfig.translatorConfig == null) return@withContext
            chatScopeBridge.awaitChatComponent(chatRequest).translationController.updateLanguage(language)
        }
    }
}
