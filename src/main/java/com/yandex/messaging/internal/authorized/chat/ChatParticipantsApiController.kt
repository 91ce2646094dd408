/*
 * Fetches or searches a chat's participants through authorized API calls and turns each response
 * into one flat list of BusinessItem entries. Both public suspend methods build request params
 * from the timeline context, unwrap the result with getOrNull and pass a non-null payload to
 * toBusinessItems. A null result gives an empty list and touches no cache. toBusinessItems stores
 * departments and groups in their caches and users in cache storage before returning their items.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.net.entities.ChatParticipantsData
import com.yandex.messaging.core.net.entities.ChatParticipantsParams
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.core.net.entities.ChatParticipantsSearchParams
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.getChatParticipants
import com.yandex.messaging.internal.net.searchParticipants
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.quark.utils.getOrNull
import kotlin.coroutines.coroutineContext
import unnamed.DepartmentsCache
import unnamed.GroupsCache
import unnamed.TimelineContext

class ChatParticipantsApiController(
    private val apiCalls: AuthorizedApiCalls,
    private val timelineContext: TimelineContext,
    private val cacheStorage: CacheStorage,
    private val departmentCache: DepartmentsCache,
    private val groupsCache: GroupsCache
) {
    /**
     * The result lists departments first, then groups, then users. A null departments or groups
     * list is skipped, but users is read with no null check.
     */
    private fun toBusinessItems(data: ChatParticipantsData): List<BusinessItem> {
        val result = ArrayList<BusinessItem>()
        data.departments?.let { departments ->
            departmentCache.put(departments.toList())
            departments.forEach {
                result.add(BusinessItem.fromDepartment(it))
            }
        }
        data.groups?.let { groups ->
            groupsCache.put(groups.toList())
            groups.forEach {
                result.add(BusinessItem.fromGroup(it))
            }
        }
        // Users and their member rights are stored in one transaction.
        cacheStorage.createMessageCacheUpdater().use { transaction ->
            data.users.forEach { user ->
                transaction.updateUser(user)
                // Member rights are keyed by the timeline's internal id, so they are recorded for
                // this chat only.
                transaction.updateMemberRights(timelineContext.internalId(), user.userId, user.memberRights)
                result.add(BusinessItem.User(user.userId))
            }
            // The flush runs inside use, so it happens before the updater is closed.
            transaction.flushUpdates()
        }
        return result
    }

    /**
     * Caller params are copied into the request alongside chatId and resolvedChatId from the
     * timeline context.
     */
    suspend fun getParticipants(params: ChatParticipantsReducedParams): List<BusinessItem> {
        return apiCalls.getChatParticipants(
            coroutineContext,
            ChatParticipantsParams(
                timelineContext.chatId(),
                timelineContext.resolvedChatId(),
                params.offset(),
                params.limit(),
                params.filter(),
                params.withUsers(),
                params.withGroups(),
                params.withDepartments(),
                params.sorting()
            )
        ).getOrNull()?.let { toBusinessItems(it) }.orEmpty()
    }

    /**
     * Only chatId and the query are sent, with the fixed value 100 as the third argument.
     */
    suspend fun searchParticipants(query: String): List<BusinessItem> {
        return apiCalls.searchParticipants(
            coroutineContext,
            ChatParticipantsSearchParams(
                timelineContext.chatId(),
                query,
                100
            )
        ).getOrNull()?.let { toBusinessItems(it) }.orEmpty()
    }
}
