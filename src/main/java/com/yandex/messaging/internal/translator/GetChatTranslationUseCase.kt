package com.yandex.messaging.internal.translator

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.CoroutineDispatchers

/**
 * A chat's stored translation language (null: not translated), as ChangeChatTranslationUseCase and
 * ClearChatTranslationUseCase store it: read once the chat's component is there, then again on each
 * language change the storage notifier reports for the chat.
 */
class GetChatTranslationUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val database: MessagingDatabase,
    private val notifier: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers,
) {
    fun observeLanguage(chatRequest: ChatRequest): Flow<String?> = flow {
        val chatInternalId = chatScopeBridge.awaitChatComponent(chatRequest).persistentChat.internalId
        emitAll(callbackFlow {
            val listener = object : ChatStorageNotifier.ChatChangeListener {
                override fun onChatLanguageChanged(id: Long, language: String?) {
                    if (id == chatInternalId) trySend(language)
                }
            }
            // The stored value and the listener are taken on the logic looper, where the notifier
            // reports, so no change falls between them.
            dispatchers.logicHandler.post {
                trySend(database.chatLanguageStore.getLanguage(chatInternalId))
                notifier.addChatListener(listener)
            }
            awaitClose { dispatchers.logicHandler.post { notifier.removeChatListener(listener) } }
        })
    }
}
