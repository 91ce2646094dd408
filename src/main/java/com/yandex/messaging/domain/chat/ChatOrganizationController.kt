/*
 * Reads a chat's organization IDs from the local cache and turns them into organization info, a
 * preferred organization choice, or a server-side update of the chat's organization. Every method
 * works on the chat given by persistentChat, and the cache lookups that go through
 * findChatOrganizationIds return nothing unless the experiment flag is on, the chat is cached with
 * hasOrganizations set and it has more than one organization. Names are fetched through
 * authorizedApiCalls, and a successful update writes the returned chat back into cacheStorage.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.UpdateChatOrganizationsParams
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.getOrganizationsData
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.network.ChatApiCalls
import unnamed.Assertions
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.OrganizationInfo
import unnamed.PersistentChat
import com.yandex.quark.utils.Result as Result2
import com.yandex.quark.utils.getOrNull
import unnamed.isChatOrganizationsEnabled

class ChatOrganizationController(
    private val chatApiCalls: ChatApiCalls,
    private val persistentChat: PersistentChat,
    private val cacheStorage: CacheStorage,
    private val sdkPreferenceStore: SdkPreferenceStore,
    private val dispatchers: CoroutineDispatchers,
    private val authorizedApiCalls: AuthorizedApiCalls,
    private val experimentConfig: ExperimentConfig,
) {

    /**
     * Returns null when the chat has no usable organization list (feature off, chat not cached, or
     * fewer than two IDs); otherwise returns a Result whose failures are all reduced to
     * Error.GENERIC.
     */
    suspend fun getOrganizationsInfo(): Result2<List<OrganizationInfo>?, Error>? {
        val chatOrganizations = findChatOrganizationIds() ?: return null
        return fetchOrganizationsInfoWithError(
            organizationIds = chatOrganizations,
            chatId = persistentChat.chatId,
        )
    }

    /**
     * The first cached ID is treated as the owner and is the only one fetched; a failed request
     * and a missing organization both come back as null.
     */
    suspend fun getOwnerOrganizationInfo(): OrganizationInfo? {
        val organizations = findChatOrganizationIds() ?: return null
        val ownerOrganizationId = organizations.firstOrNull() ?: return null
        return fetchOrganizationsInfo(listOf(ownerOrganizationId))?.firstOrNull()
    }

    /**
     * Order of choice: with no cached organizations, the personal ID unless the personal org is
     * active; then the stored current organization if the chat has it; then the first of the
     * user's organizations that the chat has, given as the personal ID when it is public. Example:
     * chat [5, 7], current 3, user orgs [7 (not public), 5] gives 7.
     */
    fun getPreferredOrganizationId(): Long? {
        dispatchers.worker()
        val internalChat = cacheStorage.queryChatInfo(ChatRequests.createExistingChat(persistentChat.chatId)) ?: return null
        if (!internalChat.hasOrganizations) {
            return null
        }
        val chatOrganizations = cacheStorage.getChatOrganizations(persistentChat)
        if (chatOrganizations.isEmpty()) {
            return if (!cacheStorage.queryPersonalInfo().isPersonalOrgActive) PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID else null
        }
        val currentOrganizationId = sdkPreferenceStore.getCurrentOrganizationIdOrDefault()
        if (currentOrganizationId in chatOrganizations) return currentOrganizationId
        val organizations = cacheStorage.queryPersonalInfo().organizations.toList()
            ?: emptyList<UserProfile.Organization>()
        val defaultBoardId = organizations.firstOrNull { it.organizationId in chatOrganizations }
        if (defaultBoardId != null) {
            val isPublic = defaultBoardId.isPublic
            return if (isPublic) PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID else defaultBoardId.organizationId
        }
        return null
    }

    /**
     * The assertion requires orgId to be one of the chat's cached organizations; non-success
     * results are returned without touching the cache.
     */
    suspend fun updateOrganization(orgId: Long): UpdateOrganizationResult {
        Assertions.assertTrue(orgId in cacheStorage.getChatOrganizations(persistentChat))
        val params = UpdateChatOrganizationsParams(
            chatId = persistentChat.chatId,
            organizationId = orgId,
        )
        val result = chatApiCalls.updateChatOrganizations(params)
        if (result is UpdateOrganizationResult.Success) {
            // flushUpdates runs inside use, so the chat update is committed before the updater is
            // closed.
            cacheStorage.createMessageCacheUpdater().use { messageCacheUpdater ->
                messageCacheUpdater.updateChat(result.chat)
                messageCacheUpdater.flushUpdates()
            }
        }
        return result
    }

    /**
     * A success can still carry a null list when the response has no data or no organizations
     * field.
     */
    private suspend fun fetchOrganizationsInfoWithError(
        organizationIds: List<Long>,
        chatId: String?,
    ): Result2<List<OrganizationInfo>?, Error> {
        val data = authorizedApiCalls.getOrganizationsData(organizationIds, chatId)
        return when (data) {
            is Result2.Failure -> Result2.Failure(Error.GENERIC)
            is Result2.Success -> Result2.Success(
                data.getOrNull()?.organizations?.map { OrganizationInfo(it.id, it.name) }
            )
        }
    }

    private suspend fun fetchOrganizationsInfo(
        organizationIds: List<Long>,
        chatId: String? = null,
    ): List<OrganizationInfo>? {
        val result = authorizedApiCalls.getOrganizationsData(
            organizationIds,
            chatId
        )
        return result.getOrNull()?.organizations?.map { OrganizationInfo(it.id, it.name) }
    }

    /**
     * Example: [] gives null, [42] gives null because a single organization is not enough, and [1,
     * 2] is returned as is.
     */
    private fun findChatOrganizationIds(): List<Long>? {
        dispatchers.worker()
        if (!experimentConfig.isChatOrganizationsEnabled()) {
            return null
        }
        val internalChat = cacheStorage.queryChatInfo(ChatRequests.createExistingChat(persistentChat.chatId)) ?: return null
        if (!internalChat.hasOrganizations) {
            return null
        }
        val chatOrganizations = cacheStorage.getChatOrganizations(persistentChat)
        return chatOrganizations
            .takeIf { it.isNotEmpty() }
            ?.takeIf { hasMultipleOrganizations(it) }
    }

    private fun hasMultipleOrganizations(chatOrganizations: List<Long>): Boolean {
        return chatOrganizations.size > 1
    }
}
