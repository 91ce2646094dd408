/*
 * Watches the menu for one local message in a chat and reports each new version to a caller. If
 * the chat's reader already has chat info, its menu for the message is emitted first. After that,
 * the flow follows the chat component stream and listens to each component's timeline item menu.
 * Null menus are dropped. observeMenu subscribes through the base use case and hands every menu to
 * the given actions listener.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.CoroutineDispatchers
import unnamed.PublicApi
import unnamed.Subscription
import unnamed.TimelineItemMenu

internal class GetMessageMenuUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<GetMessageMenuUseCase.Params, MessageMenu>(dispatchers.main) {
    override fun createFlow(params: Params): Flow<MessageMenu> = flow<MessageMenu?> {
        // Emit the current menu right away when the chat scope is already available
        val chatInfo = chatScopeBridge.getReader(params.chatRequest)?.chatInfo
        if (chatInfo != null) {
            // getMenu may return null here; the trailing filterNotNull drops it, so callers never
            // see a null menu.
            emit(chatInfo.getMenu(params.messageRef))
        }
        // flatMapLatest cancels the previous menu listener whenever a new chat component arrives,
        // so updates only ever come from the latest component.
        emitAll(chatScopeBridge.chatComponentFlow(params.chatRequest).flatMapLatest {
            createMenuFlow(it.timelineItemMenu, params.messageRef)
        }.flowOn(dispatchers.default))
    }.filterNotNull()

    private fun createMenuFlow(menu: TimelineItemMenu, ref: LocalMessageRef) = callbackFlow {
        val sub = menu.listen(MenuFlowListener(this), ref)
        // awaitClose suspends until the collector cancels, then runs the disposer, which closes
        // the listener subscription if there is one.
        awaitClose(MenuFlowDisposer(sub))
    }

    @PublicApi
    fun observeMenu(
        chatRequest: ChatRequest,
        messageRef: LocalMessageRef,
        listener: MessageMenuActions
    ): Subscription = subscribe(Params(chatRequest, messageRef)) {
        it.apply(listener)
    }

    data class Params(val chatRequest: ChatRequest, val messageRef: LocalMessageRef)

    private class MenuFlowListener(
        private val channel: SendChannel<MessageMenu>
    ) : TimelineItemMenu.Listener {
        override fun onMenu(menu: MessageMenu) {
            // trySend does not suspend; if the channel is closed or its buffer is full, this menu
            // update is silently lost.
            channel.trySend(menu)
        }
    }

    private class MenuFlowDisposer(
        private val subscription: Subscription?
    ) : () -> Unit {
        override fun invoke() {
            subscription?.close()
        }
    }
}
