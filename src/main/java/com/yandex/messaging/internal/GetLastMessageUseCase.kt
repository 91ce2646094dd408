/*
 * Streams the last message of one chat. It first takes a one-off snapshot from an existing reader
 * on the IO dispatcher, then follows live updates from the timeline of each chat component the
 * bridge reports. When the bridge yields a new component, flatMapLatest cancels the previous
 * timeline subscription and the new one takes over. Both the snapshot and the live values pass the
 * same hidden-chat filter. The timeline subscription is released through DisposableHandle once
 * collection stops.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.ChatTimelineController
import unnamed.CoroutineDispatchers
import unnamed.LocalMessage
import unnamed.PersistentChat

/**
 * If [LastMessageParams.doNotShowHidden] is set, results for hidden chats are filtered out
 */
class GetLastMessageUseCase(
    private val cacheStorage: CacheStorage,
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<GetLastMessageUseCase.LastMessageParams, GetLastMessageUseCase.LastMessageResult>(
    dispatchers.defaultDispatcher()
) {

    data class LastMessageParams(
        val chatRequest: ChatRequest,
        val doNotShowHidden: Boolean
    )

    data class LastMessageResult(
        val chat: PersistentChat,
        val localMessage: LocalMessage
    )

    override fun createFlow(params: LastMessageParams): Flow<LastMessageResult> {
        return flow {
            // No reader means no snapshot, so the flow goes straight to live timeline updates.
            chatScopeBridge.getReader(params.chatRequest)?.let { reader ->
                val localMessage = withContext(dispatchers.ioDispatcher()) {
                    reader.info().localMessage
                }

                // A chat whose info holds no local message yields no snapshot emission.
                if (localMessage != null) {
                    emit(
                        LastMessageResult(
                            reader.persistentChat,
                            localMessage
                        )
                    )
                }
            }

            // flowOn applies to everything upstream, so the component lookup and the timeline
            // subscribe call run on the main dispatcher. emitAll suspends here for as long as the
            // bridge flow keeps running.
            emitAll(
                chatScopeBridge.chatComponentFlow(params.chatRequest)
                    .flatMapLatest { chatComponent ->
                        chatComponent.timelineController
                            .lastMessageFlow()
                            .map { LastMessageResult(chatComponent.persistentChat, it) }
                    }
                    .flowOn(dispatchers.mainDispatcher())
            )
        }.filter {
            // The hidden check runs on each emission. With doNotShowHidden false, every result
            // passes. With it true, a result is dropped whenever cache storage reports its chat as
            // hidden.
            return@filter !params.doNotShowHidden || !cacheStorage.isHidden(it.chat)
        }
    }

    // Emits every message reported by the timeline until the collector goes away
    private fun ChatTimelineController.lastMessageFlow(): Flow<LocalMessage> = callbackFlow {
        val subscription = subscribe(LastMessageCallback(this))
        // awaitClose keeps the callback flow open until the collector cancels, then invokes the
        // handle to close the subscription.
        awaitClose(DisposableHandle(subscription))
    }
}
