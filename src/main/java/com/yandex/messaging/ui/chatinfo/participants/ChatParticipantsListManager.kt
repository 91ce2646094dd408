/*
 * Loads a chat's participants page by page into a shared cache and keeps that cache in step with
 * live role updates. RequestSubscription fetches one page, using the last cached user id as the
 * cursor, and filters the results into the cache. UpdatesSubscription watches each role and, for
 * each event, inserts, removes or triggers a full reload. Both share participantsCache, the loaded
 * flag and activeRequests. Each change reaches the listener as a fresh copy of the cached list.
 */
package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.domain.GetChatParticipantsUseCase
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.domain.search.ResolveBusinessItemUseCase
import com.yandex.messaging.extension.withThrottle
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsSource.ParticipantsListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.BusinessItemList
import unnamed.CoroutineScopeFactory
import unnamed.ParticipantIds
import unnamed.ParticipantsObservable
import unnamed.Subscription
import unnamed.childScopeOf
import unnamed.shouldSkipParticipantUpdates

class ChatParticipantsListManager(
    private val roles: Array<ChatRole>,
    private val expandGroups: Boolean,
    private val onlyGroups: Boolean,
    private val participantsObservable: ParticipantsObservable,
    private val getChatParticipantsUseCase: GetChatParticipantsUseCase,
    private val chatRequest: ChatRequest,
    private val resolveBusinessItemUseCase: ResolveBusinessItemUseCase,
    private val participantsCache: BusinessItemList,
    scopes: CoroutineScopeFactory,
    private val pageLimit: Int = 100
) : ParticipantsSource {
    /**
     * Becomes true once a page signals the end of the list, after which observeSearchState refuses
     * new requests; only restartRequests sets it back to false.
     */
    private var loaded = false
    private val scope = scopes.createScope(true)
    /**
     * Holds the page requests still in flight, so restartRequests can cancel them before it clears
     * the cache; each entry removes itself when its page is applied or when it is closed.
     */
    private val activeRequests = mutableSetOf<RequestSubscription>()

    companion object {
        const val DEFAULT_CAPACITY = 8
    }

    class Builder(
        private val observable: ParticipantsObservable,
        private val getChatParticipantsUseCase: GetChatParticipantsUseCase,
        private val chatRequest: ChatRequest,
        private val resolveBusinessItemUseCase: ResolveBusinessItemUseCase,
        private val participantsCache: BusinessItemList,
        private val scopes: CoroutineScopeFactory
    ) {
        fun build(roles: Array<ChatRole>, expandGroups: Boolean = false, onlyGroups: Boolean = false): ChatParticipantsListManager {
            return ChatParticipantsListManager(
                roles,
                expandGroups,
                onlyGroups,
                observable,
                getChatParticipantsUseCase,
                chatRequest,
                resolveBusinessItemUseCase,
                participantsCache,
                scopes
            )
        }
    }

    override fun observeParticipants(listener: ParticipantsListener): Subscription {
        return UpdatesSubscription(listener)
    }

    override fun observeSearchState(listener: ParticipantsListener): Subscription {
        // Paging past the end is treated as a caller error, so a new request is only valid while
        // more pages may remain.
        if (loaded) throw IllegalStateException("Request next on already loaded participant list")
        return RequestSubscription(listener)
    }

    private inner class RequestSubscription(
        private val listener: ParticipantsListener
    ) : Subscription {
        /**
         * A child scope means closing this request cancels only its own fetch, not the manager's
         * other coroutines.
         */
        private val scope = childScopeOf(this@ChatParticipantsListManager.scope)

        init {
            activeRequests.add(this)
            // The fetch starts as soon as the object is built, so the caller only has to hold the
            // returned subscription to be able to cancel it.
            scope.launch {
                applyParticipants(fetchParticipantsPage())
                activeRequests.remove(this@RequestSubscription)
            }
        }

        private suspend fun fetchParticipantsPage(): List<BusinessItem> {
            // The first page, when no user is cached yet, goes through withThrottle with 200 ms;
            // later pages pass 0.
            return withThrottle(if (findLastUserId() == null) 200L else 0L) {
                buildParticipantsRequest()
            }
        }

        /**
         * Serves as the paging cursor. Groups and departments are skipped, so a cache holding only
         * groups yields null and the request starts from the beginning.
         */
        private fun findLastUserId(): String? {
            return getCachedParticipants()
                .filterIsInstance<BusinessItem.User>()
                .mapNotNull { it.userId }
                .lastOrNull()
        }

        private suspend fun buildParticipantsRequest(): List<BusinessItem> {
            val roles = roles.map { it.value }.toTypedArray()
            val participantsLastUid = findLastUserId()
            return getChatParticipantsUseCase.execute(
                chatRequest,
                ChatParticipantsReducedParams(roles, participantsLastUid, pageLimit, expandGroups, onlyGroups)
            )
        }

        private fun applyParticipants(response: List<BusinessItem>) {
            // An empty page means nothing is left, so the current cache is published as final.
            if (response.isEmpty()) {
                listener.onParticipantsChanged(getCachedParticipants().toList())
                listener.onRefresh()
                loaded = true
            } else {
                val containsAdmin = roles.contains(ChatRole.Admin)
                // The filters drop items whose uuid is already cached, keep only users when the
                // roles include Admin, and keep only groups and departments when onlyGroups is
                // set.
                val participants = response
                    .filterNot { participantsCache.containsUuid(it.uuid()) }
                    .filter { it is BusinessItem.User || !containsAdmin }
                    .filter { !onlyGroups || it is BusinessItem.Group || it is BusinessItem.Department }
                participantsCache.addAllItems(participants)
                listener.onParticipantsChanged(getCachedParticipants().toList())

                // Users are counted in the raw response before filtering. With pageLimit 100, a
                // page of 100 users plus 3 groups leaves paging open, even if every user was a
                // duplicate; a page of 99 users ends it.
                val responseUsersCount = response.filterIsInstance<BusinessItem.User>().size
                if (responseUsersCount < pageLimit || onlyGroups) {
                    listener.onRefresh()
                    loaded = true
                }
            }
        }

        override fun close() {
            activeRequests.remove(this)
            scope.cancel()
        }
    }

    private inner class UpdatesSubscription(
        private val listener: ParticipantsListener
    ) : Subscription, ParticipantsObservable.Listener {
        private val subscriptions = mutableListOf<Subscription>()
        /**
         * Keyed by participant id, so a repeated add for the same id cancels the earlier resolve
         * before launching a new one.
         */
        private val childJobs = HashMap<String, Job>()

        init {
            if (!shouldSkipParticipantUpdates(chatRequest)) subscribeToRoles()
        }

        private fun restartRequests() {
            // The pending requests are closed before the cache is cleared, so a late response
            // cannot write into the emptied cache; toList copies the set because close removes
            // entries from it.
            activeRequests.toList().forEach { it.close() }
            loaded = false
            participantsCache.clearItems()
            // The new request is kept in subscriptions, so closing this updates subscription also
            // cancels the reload.
            subscriptions.add(RequestSubscription(listener))
        }

        private fun subscribeToRoles() {
            roles.forEach {
                subscriptions += participantsObservable.observeRole(this, chatRequest, it)
            }
        }

        /**
         * A user is inserted directly unless onlyGroups is set. Otherwise, with expandGroups the
         * whole list is reloaded. Otherwise a non-user id is resolved asynchronously. A user id
         * under onlyGroups without expandGroups is ignored.
         */
        override fun onParticipantAdded(participantId: String) {
            if (participantsCache.containsUuid(participantId)) {
                return
            }
            val userId = participantId.takeIf { participantUid -> ParticipantIds.isUserId(participantUid) }
            if (userId != null && !onlyGroups) {
                insertSorted(BusinessItem.User(userId))
                listener.onParticipantsChanged(getCachedParticipants().toList())
            } else if (expandGroups) {
                restartRequests()
            } else if (userId == null) {
                childJobs[participantId]?.cancel()
                childJobs[participantId] = scope.launch {
                    resolveBusinessItemUseCase.execute(participantId)?.let { participant ->
                        insertSorted(participant)
                        listener.onParticipantsChanged(getCachedParticipants().toList())
                    }
                }
            }
        }

        override fun onParticipantRemoved(participantId: String) {
            // True when the id is not a user id, meaning a group or department.
            val hasNonUser = participantId.takeIf { participantUid -> ParticipantIds.isUserId(participantUid) } == null
            if (expandGroups && hasNonUser) {
                restartRequests()
            } else {
                // With expandGroups off, or for a plain user, the entry is dropped in place
                // without a reload.
                participantsCache.removeByUuid(participantId)
                listener.onParticipantsChanged(getCachedParticipants().toList())
            }
        }

        override fun close() {
            subscriptions.forEach(Subscription::close)
            subscriptions.clear()
            // Cancels any business-item resolves still pending, so none of them can insert into
            // the cache after close.
            childJobs.forEach { (_, job) -> job.cancel() }
            childJobs.clear()
        }
    }

    private fun insertSorted(participant: BusinessItem) {
        // Departments first, then groups, then users; each ordered by id
        participantsCache.insertSorted(
            participant,
            compareBy({ getTypeRank(it) }, { getItemId(it) })
        )
    }

    private fun getTypeRank(item: BusinessItem): Int {
        return when (item) {
            is BusinessItem.Department -> 1
            is BusinessItem.Group -> 2
            is BusinessItem.User -> 3
        }
    }

    /**
     * Within one type rank, items are ordered by their uuid string.
     */
    private fun getItemId(item: BusinessItem): String {
        return item.uuid()
    }

    private fun getCachedParticipants(): List<BusinessItem> {
        return participantsCache.getItems()
    }
}
