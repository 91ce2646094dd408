/*
 * Exposes a message's disk-space error state within a chat and lets it be dismissed. getErrorFlow
 * must be called on the UI thread. It follows the chat component flow, switches to each new
 * component's attachment flow for the message, drops repeated equal values and runs upstream work
 * on the default dispatcher. makeMessageHandled runs in the main scope: it obtains the bridge on
 * the IO dispatcher, waits for the chat component, then cancels the message.
 */
package com.yandex.messaging.chat.attachments

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.LazyProvider
import unnamed.ThreadAsserts
import unnamed.YaDiskSpaceError

class YaDiskSpaceErrorInteractor(
    private val chatScopeBridge: LazyProvider<ChatScopeBridge>,
    private val scopes: CoroutineScopeFactory,
    private val dispatchers: CoroutineDispatchers,
) {
    fun getErrorFlow(chatRequest: ChatRequest, messageId: String): Flow<YaDiskSpaceError?> {
        ThreadAsserts.assertOnUiThread()

        return chatScopeBridge.get()
            .chatComponentFlow(chatRequest)
            .flatMapLatest { chatComponent ->
                chatComponent.messages.getAttachments(messageId)
            }
            .distinctUntilChanged()
            .flowOn(dispatchers.default())
    }

    fun makeMessageHandled(chatRequest: ChatRequest, messageId: String) {
        scopes.main().launch {
            // Only the provider lookup runs on IO; awaiting the component and cancelling continue
            // in the main scope's context.
            withContext(dispatchers.io()) {
                chatScopeBridge.get()
            }.awaitChatComponent(chatRequest)
                .messages.cancel(messageId)
        }
    }
}
