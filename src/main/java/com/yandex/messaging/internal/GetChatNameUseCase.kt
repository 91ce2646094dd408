/*
 * Streams a chat's name to callers, either as a Flow or through a listener subscription that wraps
 * its arguments in Params. When the caller's available point reports isChanged(), the name already
 * held by a loaded chat scope is emitted first. After that, names come from the provider of each
 * chat component the bridge emits.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AvailablePoint
import unnamed.ChatName
import unnamed.CoroutineDispatchers
import androidx.annotation.Keep
import unnamed.ResultListener
import unnamed.Subscription

class GetChatNameUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<GetChatNameUseCase.Params, ChatName>(dispatchers.main()) {

    override fun createFlow(params: Params): Flow<ChatName> {
        return flow {
            var availablePoint = params.availablePoint

            // Emit the already known name right away, if the chat scope is loaded.
            if (availablePoint.isChanged()) {
                val chatName = chatScopeBridge.getReader(params.chat)?.controller?.currentName()
                if (chatName != null) {
                    // Later observation starts from the point of the name just emitted instead of
                    // the caller's point.
                    availablePoint = chatName.availablePoint
                    emit(chatName)
                }
            }

            emitAll(
                chatScopeBridge
                    .chatComponentFlow(params.chat)
                    .flatMapLatest { chatComponent ->
                        chatComponent.chatNameProvider().observeNames(availablePoint)
                    }
                    .flowOn(dispatchers.background())
            )
        }
    }

    @Keep
    fun subscribe(chat: ChatRequest, availablePoint: AvailablePoint, listener: ResultListener<ChatName>): Subscription {
        return subscribe(Params(chat, availablePoint), listener)
    }

    data class Params(val chat: ChatRequest, val availablePoint: AvailablePoint) {
        constructor(chat: ChatRequest) : this(chat, AvailablePoint.haveChanged())
    }
}
