/*
 * Turns the callback-based DisplayChatObservable subscription into a Flow run on the background
 * dispatcher. Each callback with a chat name and avatar is emitted as ChatDisplayData, and the
 * subscription stays open until the collector stops.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import unnamed.ChatDisplayData
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineDispatchers
import unnamed.DisplayChatObservable

class GetChatDisplayDataUseCase(
    dispatchers: CoroutineDispatchers,
    private val displayChatObservable: DisplayChatObservable,
) : SimpleFlowUseCase<GetChatDisplayDataUseCase.Params, ChatDisplayData>(dispatchers.background()) {

    override fun createFlow(params: Params): Flow<ChatDisplayData> {
        return callbackFlow {
            // trySend does not suspend, and its result is ignored, so a value that cannot be
            // delivered is not retried.
            val chatPublicId = displayChatObservable.subscribe(
                params.chatRequest,
                params.avatarSizeRes,
            ) { chatName, avatar ->
                trySend(ChatDisplayData(chatName!!, avatar!!))
            }
            // Suspends until the flow is cancelled or closed, then closes the subscription handle
            // if one was returned.
            awaitClose { chatPublicId?.close() }
        }
    }

    /**
     * Identifies the chat and the avatar size resource passed on to the subscription.
     */
    data class Params(
        val chatRequest: ChatRequest,
        val avatarSizeRes: Int,
    )
}
