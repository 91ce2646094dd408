/*
 * Produces a flow of participant search results for one chat and query. It emits one search result
 * at once, then repeats the search whenever a participant is added or removed under any chat role.
 * Each role has its own callback-backed flow from participantsObservable. These flows are merged
 * and debounced, so a burst of changes leads to a single search. Every search runs on the IO
 * dispatcher after awaiting the chat's component. Role subscriptions stay open only while the
 * result flow is being collected.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader
import unnamed.ParticipantsObservable
import unnamed.Subscription

class SearchChatParticipantsUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
    private val participantsObservable: ParticipantsObservable,
) : FlowLoader<SearchChatParticipantsUseCase.SearchParams, List<BusinessItem>> {

    companion object

    fun search(
        chat: ChatRequest,
        query: String
    ): Flow<List<BusinessItem>> =
        load(SearchParams(chat, query))

    override fun load(
        params: SearchParams
    ): Flow<List<BusinessItem>> = flow {
        // The first result comes before any change subscription exists, so collectors get data
        // without waiting for a participant event.
        emit(doSearch(params))

        // Повторяем поиск при каждом изменении ролей участников
        val changes = searchWithDebounce(params)
        // The Unit event only signals that a change happened; every event reruns the search with
        // the same chat and query.
        emitAll(changes.map { doSearch(params) })
    }


    private fun searchWithDebounce(params: SearchParams): Flow<Unit> {
        // One flow per ChatRole value means a change under any role triggers a new search.
        val events = ChatRole.values().map { role ->
            chatRoleChangeFlow(params, role)
        }

        // For example, three events 100 ms apart yield one Unit 300 ms after the last one.
        return events.merge().debounce(300)
    }

    private fun chatRoleChangeFlow(
        params: SearchParams,
        role: ChatRole,
    ): Flow<Unit> = callbackFlow<Unit> {
        val subscription = participantsObservable.observeRole(
            ParticipantListener(this),
            params.chat,
            role,
        )
        // Suspends until the collector cancels or the channel closes, then closes the role
        // subscription.
        awaitClose(RoleChangeDisposable(subscription))
    }

    private suspend fun doSearch(
        params: SearchParams
    ) = withContext(dispatchers.io()) {
        // Suspends until the chat's component is available, so the search may wait for chat setup.
        val component = chatScopeBridge.awaitChatComponent(params.chat)
        val controller = component.participantsController()
        controller.searchParticipants(params.query)
    }

    class SearchParams(
        val chat: ChatRequest,
        val query: String,
    )

    /**
     * Сообщает в канал о любом изменении участника, id участника не важен
     */
    private class ParticipantListener(
        private val channel: ProducerScope<Unit>,
    ) :
        ParticipantsObservable.Listener {
        override fun onParticipantAdded(participantId: String) {
            // trySend does not suspend inside the callback; if the buffer is full the event is
            // dropped, which loses nothing because only the fact of a change matters.
            channel.trySend(Unit)
        }

        override fun onParticipantRemoved(participantId: String) {
            channel.trySend(Unit)
        }
    }

    private class RoleChangeDisposable(
        private val subscription: Subscription?,
    ) : () -> Unit {
        override fun invoke() {
            dispose()
        }

        fun dispose() {
            // A null subscription leaves nothing to close.
            subscription?.close()
        }
    }
}
