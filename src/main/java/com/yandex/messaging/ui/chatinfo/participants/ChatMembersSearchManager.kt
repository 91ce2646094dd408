/*
 * Narrows the shared search loader's results to users, pushes each narrowed list to the listener,
 * and passes search completion on as a refresh. Each observe call launches into the instance's one
 * scope.
 */
package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.suspend.asDisposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import unnamed.CoroutineScopes
import unnamed.Disposable

/** The participants search's members: the users among the search results. */
internal class ChatMembersSearchManager(
    private val participantsLoader: SearchParticipantsLoader,
    scopes: CoroutineScopes
) : ParticipantsSource {
    private val scope = scopes.createScope(true)

    /**
     * filterIsInstance both drops non-users and types the list as users. Results [user a, group g]
     * become [user a].
     */
    override fun observeParticipants(listener: ParticipantsSource.ParticipantsListener): Disposable =
        participantsLoader.resultsFlow.map { results -> results.filterIsInstance<BusinessItem.User>() }
            .onEach { listener.onParticipantsChanged(it) }.launchIn(scope).asDisposable()

    /**
     * The refresh is tied to the loader's search completion, not to this filtered list.
     */
    override fun observeSearchState(listener: ParticipantsSource.ParticipantsListener): Disposable =
        participantsLoader.onSearchComplete { listener.onRefresh() }
}
