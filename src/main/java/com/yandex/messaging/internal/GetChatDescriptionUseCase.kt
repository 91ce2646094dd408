/*
 * Produces a stream of a chat's description text. It first emits the description the chat's reader
 * already holds, then follows updates from the description controller of each chat component,
 * starting after that first value's snapshot so that value is not delivered twice. Null values are
 * dropped and only the text is passed on.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.ChangeSnapshot
import unnamed.CoroutineDispatchers

class GetChatDescriptionUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, String>(dispatchers.main) {

    override fun createFlow(params: ChatRequest): Flow<String> {
        return flow {
            var chatScopeVersion = ChangeSnapshot.haveChanged()
            val description = chatScopeBridge.getReader(params)?.payload?.read()
            if (description != null) {
                // Observe only changes made after the already emitted description
                chatScopeVersion = description.snapshot
            }
            // A null here is still emitted and then removed by filterNotNull below, so the
            // subscription that follows starts in either case.
            emit(description)
            emitAll(
                chatScopeBridge.chatComponentFlow(params).flatMapLatest {
                    // flatMapLatest cancels the previous component's subscription when a new
                    // component arrives. flowOn runs this upstream work on the io dispatcher.
                    it.descriptionController().subscribe(chatScopeVersion)
                }.flowOn(dispatchers.io)
            )
        }.filterNotNull().map { it.text }
    }
}
