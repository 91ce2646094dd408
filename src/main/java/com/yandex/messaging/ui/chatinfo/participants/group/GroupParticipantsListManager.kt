/*
 * Loads the members of one group or department, picked from contentUuid, a page at a time and
 * reports the growing user list to a listener. Each observeSearchState call launches one coroutine
 * in a scope built on the main dispatcher. That coroutine asks for the page after the last loaded
 * guid, appends the users and notifies the listener. The participants list is the state shared
 * between calls and works as the paging cursor.
 */
package com.yandex.messaging.ui.chatinfo.participants.group

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.domain.GetChatParticipantsUseCase
import com.yandex.messaging.extension.withThrottle
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.suspend.asDisposable
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.Subscription
import unnamed.copyToUnmodifiableList

class GroupParticipantsListManager constructor(
    private val contentUuid: String,
    private val chatRequest: ChatRequest,
    private val getChatParticipantsUseCase: GetChatParticipantsUseCase,
    dispatchers: CoroutineDispatchers,
): ParticipantsSource {

    private val scope = CoroutineScope(dispatchers.main)
    /**
     * Grows with every observeSearchState call and is never cleared here; the guid of its last
     * element is the lastUid sent for the next page.
     */
    private val participants = ArrayList<BusinessItem.User>()

    /**
     * Returns Subscription.NULL and ignores the listener; data only arrives through
     * observeSearchState.
     */
    override fun observeParticipants(listener: ParticipantsSource.ParticipantsListener): Subscription =
        Subscription.NULL

    override fun observeSearchState(listener: ParticipantsSource.ParticipantsListener): Subscription =
        scope.launch {
            // Null when nothing is loaded yet, which selects the first page.
            val guidOffset = participants.map { it.guid }.lastOrNull()

            // Only the request for the first page is throttled
            val throttle = if (guidOffset == null) 200L else 0L
            // A null id becomes a null filter, and a non-null id becomes a one-element array.
            val groupId = BusinessItem.groupId(contentUuid)
            val departmentId = BusinessItem.departmentId(contentUuid)
            val loadedParticipants = withThrottle(throttle) {
                getChatParticipantsUseCase.execute(
                    chatRequest,
                    ChatParticipantsReducedParams(
                        query = null,
                        lastUid = guidOffset,
                        limit = PAGE_SIZE,
                        considerKlAdmins = true,
                        includeBots = true,
                        groups = groupId?.let { arrayOf(it) },
                        departments = departmentId?.let { arrayOf(it) }
                    )
                )
            }

            // Non-user items are dropped, and only users count toward the end-of-list check.
            val users = loadedParticipants.filterIsInstance<BusinessItem.User>()
            participants.addAll(users)

            // Passes the whole list gathered so far, not just the new page.
            listener.onParticipantsChanged(participants.copyToUnmodifiableList())

            // With 100 users there may be more and no onRefresh follows; 37 users, or 100 items of
            // which 3 are not users, give fewer than 100, so onRefresh is called.
            if (users.size < PAGE_SIZE) {
                listener.onRefresh()
            }
        }.asDisposable()

    /**
     * Holds the dependencies shared by all managers, so only contentUuid varies per instance.
     */
    class Factory(
        private val getChatParticipantsUseCase: GetChatParticipantsUseCase,
        private val dispatchers: CoroutineDispatchers,
        private val chatRequest: ChatRequest
    ) {

        fun create(contentUuid: String) = GroupParticipantsListManager(
            contentUuid = contentUuid,
            getChatParticipantsUseCase = getChatParticipantsUseCase,
            chatRequest = chatRequest,
            dispatchers = dispatchers
        )
    }

    companion object {
        /**
         * Used both as the request limit and as the threshold for detecting the last page.
         */
        private const val PAGE_SIZE = 100
    }
}
