/*
 * Narrows the shared search loader's results to everything that is not a user, pushes each new
 * list to the listener, and passes search completion on as a refresh. Each observe call launches
 * into the instance's one scope.
 */
package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.suspend.asDisposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import unnamed.CoroutineScopes
import unnamed.Disposable

/** The participants search's groups: the groups and departments among the search results. */
internal class ChatGroupsSearchManager(
    private val participantsLoader: SearchParticipantsLoader,
    scopes: CoroutineScopes
) : ParticipantsSource {
    private val scope = scopes.createScope(true)

    /**
     * This filter is the inverse of the members filter. Results [user a, group g] reach the
     * listener as [group g], and all-user results give an empty list.
     */
    override fun observeParticipants(listener: ParticipantsSource.ParticipantsListener): Disposable =
        participantsLoader.resultsFlow.map { results -> results.filter { it !is BusinessItem.User } }
            .onEach { listener.onParticipantsChanged(it) }.launchIn(scope).asDisposable()

    /**
     * The refresh is tied to the loader's search completion, not to this filtered list.
     */
    override fun observeSearchState(listener: ParticipantsSource.ParticipantsListener): Disposable =
        participantsLoader.onSearchComplete { listener.onRefresh() }
}
