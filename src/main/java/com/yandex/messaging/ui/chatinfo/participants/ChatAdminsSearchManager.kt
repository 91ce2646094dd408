/*
 * Narrows the shared search loader's results to the chat's admins by combining them with the
 * chat's admin set, and passes the loader's search completion on as a refresh. The scope is
 * created once per instance, and each observe call launches its own collection into it and returns
 * its own Disposable.
 */
package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.GetChatAdminsUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.suspend.asDisposable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.CoroutineScopes
import unnamed.Disposable

/** The participants search's admins: the users among the search results that are the chat's admins. */
internal class ChatAdminsSearchManager(
    private val participantsLoader: SearchParticipantsLoader,
    private val chatRequest: ChatRequest,
    private val getChatAdminsUseCase: GetChatAdminsUseCase,
    scopes: CoroutineScopes
) : ParticipantsSource {
    private val scope = scopes.createScope(true)

    /**
     * Recomputes whenever either the results or the admin set changes. Non-user items are dropped,
     * and so are users whose id is not in the set. Example: results [user a, user b, group g] with
     * admins {b} give [user b].
     */
    override fun observeParticipants(listener: ParticipantsSource.ParticipantsListener): Disposable =
        participantsLoader.resultsFlow.combine(getChatAdminsUseCase.execute(chatRequest)) { results, admins ->
            results.filter { it is BusinessItem.User && it.userId in admins }
        }.onEach { listener.onParticipantsChanged(it) }.launchIn(scope).asDisposable()

    /**
     * The refresh fires when the loader reports a finished search, not when the filtered list
     * changes.
     */
    override fun observeSearchState(listener: ParticipantsSource.ParticipantsListener): Disposable =
        participantsLoader.onSearchComplete { listener.onRefresh() }
}
