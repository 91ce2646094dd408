/*
 * Builds a flow of chat list items read from the cache storage, scoped by the current folder, the
 * current organization, or neither, depending on feature settings. createFlow picks the source.
 * With folders enabled, each current-folder result supplies both the organization id and a folder
 * filter. Otherwise the current-organization stream, or a null organization, drives chatListFlow.
 * chatListFlow loads once, then reloads on each cache change notification. loadChatList picks a
 * storage query by organization id and, when folders are enabled, filters the result in memory.
 */
package com.yandex.messaging.domain.chatlist

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.folders.GetChatIdsByFolderIdUseCase
import com.yandex.messaging.domain.folders.GetChatIdsInCurrentFolderUseCase
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.ChangeSnapshot
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ChatListItem
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.isOrganizationsEnabled
import unnamed.FoldersFeature

/**
 * Use case gets chat list for the current folder or organization, or all chats if neither is used
 */
class GetChatListUseCase(
    private val getCurrentOrgIdUseCase: GetCurrentOrganizationUseCase,
    private val getCurrentFolderUseCase: GetChatIdsInCurrentFolderUseCase,
    private val cacheStorage: CacheStorage,
    private val cacheObserver: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig,
    private val foldersFeatureToggle: FoldersFeature
) : SimpleFlowUseCase<GetChatListUseCase.Filters, List<ChatListItem>>(
    dispatchers.storageDispatcher()
) {

    /**
     * The defaults give all chats, not only pinned ones, in the Main folder with nothing excluded,
     * so the folder filter removes no chat.
     */
    data class Filters(
        val onlyPinned: Boolean = false,
        val folderType: FolderType = FolderType.Main(emptySet())
    )

    sealed class FolderType {
        data class Custom(val includedChatIds: Set<String>): FolderType()
        data class Main(val excludedChatIds: Set<String>): FolderType()
    }

    private fun filterByFolderType(
        chats: List<ChatListItem>,
        folderType: FolderType
    ): List<ChatListItem> {
        // Main keeps every chat whose id is not excluded, while Custom keeps only chats whose ids
        // are listed. For example, Custom({"a"}) over chats a and b keeps only a.
        return chats.filter { chat ->
            val excluded = when (folderType) {
                is FolderType.Main -> {
                    folderType.excludedChatIds.contains(chat.chatId())
                }
                is FolderType.Custom -> {
                    !folderType.includedChatIds.contains(chat.chatId())
                }
            }

            !excluded
        }
    }

    private fun chatListFlow(orgId: Long?, filters: Filters): Flow<List<ChatListItem>> {
        return flow {
            var changeMarker = ChangeSnapshot.haveChanged()
            val initialLoad = withContext(dispatchers.storageDispatcher()) {
                cacheStorage.runInTransaction {
                    // The snapshot is taken inside the same transaction as the first load, so it
                    // marks exactly the state that initialLoad reflects.
                    changeMarker = cacheStorage.takeChangeSnapshot()
                    loadChatList(orgId, filters)
                }
            }
            emit(initialLoad)
            emitAll(flow {
                // A change made after the snapshot but before the notifier subscription would
                // otherwise be missed, so one extra reload covers that gap.
                if (changeMarker.hasChanged()) {
                    emit(loadChatList(orgId, filters))
                }
                // Every notification triggers a full reload, and the outer distinctUntilChanged
                // drops results equal to the previous list.
                emitAll(cacheObserver.observeCacheChanges().map { loadChatList(orgId, filters) })
            }.flowOn(dispatchers.flowDispatcher()))
        }.distinctUntilChanged()
    }

    private fun loadChatList(organizationId: Long?, filters: Filters): List<ChatListItem> {
        val chatListItems = when {
            organizationId == null -> {
                // A null organization means no organization scoping. The second argument tells
                // storage whether the requested folder is Main.
                cacheStorage.allChats(filters.onlyPinned, filters.folderType is FolderType.Main).toList()
            }
            // The personal organization id selects personal chats instead of one organization's
            // chats.
            organizationId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID -> {
                cacheStorage.personalChats(filters.onlyPinned, filters.folderType is FolderType.Main).toList()
            }
            else -> {
                cacheStorage.orgChats(organizationId, filters.onlyPinned, filters.folderType is FolderType.Main).toList()
            }
        }

        // if flag is on - apply additional in-memory filtering
        return if (foldersFeatureToggle.isEnabled()) {
            filterByFolderType(
                chatListItems,
                filters.folderType
            )
        } else {
            chatListItems
        }
    }

    /**
     * flatMapLatest cancels the previous list flow whenever a new folder or organization value
     * arrives, so only the latest scope keeps emitting.
     */
    override fun createFlow(filters: Filters): Flow<List<ChatListItem>> =
        if (foldersFeatureToggle.isEnabled()) {
            getCurrentFolderUseCase.callWithUnit()
                .flatMapLatest {
                    val orgId = it.organizationId
                    // An excluded-ids result maps to the Main folder filter and an active-ids
                    // result maps to a Custom filter. The copy keeps the caller's onlyPinned flag
                    // and replaces only the folder type.
                    val folderType = when (it) {
                        is GetChatIdsByFolderIdUseCase.ChatIdsResult.ExcludedChatIds -> FolderType.Main(it.excludedChatIds)
                        is GetChatIdsByFolderIdUseCase.ChatIdsResult.ActiveChatIds -> FolderType.Custom(it.activeChatIds)
                    }

                    chatListFlow(orgId, filters.copy(folderType = folderType))
                }

        } else if (experimentConfig.isOrganizationsEnabled()) {
            getCurrentOrgIdUseCase.callWithUnit()
                .flatMapLatest { organizationId -> chatListFlow(organizationId, filters) }
        } else {
            chatListFlow(null, filters)
        }
}
