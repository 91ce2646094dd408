/*
 * Builds a flow of one chat message paired with its chat: a one-time read from local storage when
 * a reader is available, followed by live updates from the chat timeline for each emitted chat
 * component. The timeline subscription is bridged into a flow through a callback listener and ends
 * when collection stops or a newer component arrives.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.ChatTimelineController
import unnamed.CoroutineDispatchers
import unnamed.LocalMessage
import unnamed.PersistentChat

class GetMessageUseCase (
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<GetMessageUseCase.TargetMessageParams, GetMessageUseCase.TargetMessageResult>(dispatchers.io) {

    // Emits the stored message first (if the chat is already open), then follows its updates in the timeline.
    override fun createFlow(params: TargetMessageParams): Flow<TargetMessageResult> {
        return flow {
            // When no reader is returned, the initial lookup is skipped and only timeline updates
            // are emitted.
            chatScopeBridge.getReader(params.chatRequest)?.apply {
                val localMessage = withContext(dispatchers.io) {
                    localMessages.getLocalMessage(params.serverMessageRef)
                }
                // A message missing from storage produces no initial emission rather than an
                // error.
                if (localMessage != null) {
                    emit(TargetMessageResult(persistentChat, localMessage))
                }
            }
            // flatMapLatest cancels the previous timeline subscription whenever a new chat
            // component arrives, so updates come from the latest component.
            val chatComponentFlow = chatScopeBridge.chatComponentFlow(params.chatRequest).flatMapLatest { component ->
                lastMessageFlow(component.timelineController, params.serverMessageRef).map { msg ->
                    TargetMessageResult(component.persistentChat, msg)
                }
            }
            // Component collection and timeline subscription run on the logic dispatcher.
            val outFlow = chatComponentFlow.flowOn(dispatchers.logic)
            emitAll(outFlow)
        }
    }

    private fun lastMessageFlow(
        timeline: ChatTimelineController,
        serverMessageRef: ServerMessageRef
    ): Flow<LocalMessage> {
        return callbackFlow {
            val subscription = timeline.subscribeMessage(MessageListener(this), serverMessageRef)
            // Suspends until the collector cancels or the channel closes, then passes the
            // subscription to DisposeHandle.
            awaitClose(DisposeHandle(subscription))
        }
    }

    data class TargetMessageParams(
        val chatRequest: ChatRequest,
        val serverMessageRef: ServerMessageRef,
    )

    data class TargetMessageResult(
        val chat: PersistentChat,
        val localMessage: LocalMessage,
    )

    private class MessageListener(private val producerScope: ProducerScope<LocalMessage>) : ChatTimelineController.MessageListener {
        override fun onMessage(localMessage: LocalMessage) {
            // trySend does not suspend, so this callback can be invoked from outside a coroutine.
            producerScope.trySend(localMessage)
        }
    }
}
