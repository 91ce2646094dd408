/*
 * Produces a flow of a chat's admin user ids. It first emits a snapshot from the chat scope
 * reader, if one exists and its chat is not stale. It then emits every update pushed by the chat
 * component's admins controller. Listener callbacks are turned into a flow, and each list is
 * copied into a new set before it is emitted.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.awaitClose
import unnamed.ChatAdminsController
import unnamed.CoroutineDispatchers
import unnamed.FlowUseCase

class GetChatAdminsUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : FlowUseCase<ChatRequest, Set<String>> {
    override fun execute(param: ChatRequest): Flow<Set<String>> {
        return flow {
            // Admins already known to the chat scope are emitted before live updates.
            val cachedAdmins = chatScopeBridge.getReader(param)?.takeUnless { it.persistentChat.isStale }?.adminsHolder()?.admins()

            // This is null when there is no reader, the persistent chat is stale, or there is no
            // admins holder; in that case only live updates are emitted.
            if (cachedAdmins != null) {
                emit(HashSet(cachedAdmins))
            }

            emitAll(
                chatScopeBridge.chatComponentFlow(param)
                    .flatMapLatest { it.chatAdminsController.adminsFlow() }
                    .map { HashSet(it) }
                    .flowOn(dispatchers.backgroundDispatcher())
            )
        }
    }

    private fun ChatAdminsController.adminsFlow() = callbackFlow {
        val subscription = subscribe(object : ChatAdminsController.Listener {
            override fun onAdminsChanged(admins: MutableList<String>) {
                // trySend never suspends the callback; if the channel buffer is full, that update
                // is dropped.
                trySend(admins)
            }
        })
        // Runs when the collector cancels, removing the listener; the safe call tolerates a null
        // subscription.
        awaitClose { subscription?.close() }
    }
}
