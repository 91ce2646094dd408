/*
 * Runs a message search in a chat on a coroutine scope and reports the matching message timestamps
 * to a listener. Each request waits for the chat component and asks its search controller. It
 * returns a Subscription whose close cancels that search job.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.Subscription

class ChatSearchObservable(
    private val chatScopeBridge: ChatScopeBridge,
    dispatchers: CoroutineDispatchers,
) {

    private val scope = dispatchers.scope()

    fun requestSearch(chatRequest: ChatRequest, listener: SearchListener, query: String): Subscription {
        val job = scope.launch {
            val chatComponent = chatScopeBridge.awaitChatComponent(chatRequest)
            val controller = chatComponent.messageSearchController
            val results = controller.search(query)
            // Not reached if close() cancels the job before the search finishes.
            listener.onResults(results)
        }
        return object : Subscription {
            override fun close() {
                job.cancel()
            }
        }
    }

    interface SearchListener {
        fun onResults(timestamps: LongArray)
    }
}
