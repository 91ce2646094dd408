/*
 * Builds the list of items a folder includes by joining two use-case flows, one for chats and one
 * for filters. It maps their domain entries into FolderListItem values. Each emission from either
 * source produces a new combined list, with filters first and chats after.
 */
package com.yandex.messaging.ui.folders

import com.yandex.messaging.domain.folders.GetFolderIncludedChatsDisplayDataUseCase
import com.yandex.messaging.domain.folders.GetFolderIncludedFiltersUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class FolderListItemsProvider(
    private val getFolderIncludedChatsUseCase: GetFolderIncludedChatsDisplayDataUseCase,
    private val getFolderIncludedFiltersUseCase: GetFolderIncludedFiltersUseCase
) {

    /**
     * Regular chats keep their id, name and avatar. The saved-messages chat maps to a single
     * shared item with no fields.
     */
    private fun toChatItem(chatItem: GetFolderIncludedChatsDisplayDataUseCase.ChatDisplayItem): FolderListItem.ChatItem {
        return when (chatItem) {
            is GetFolderIncludedChatsDisplayDataUseCase.ChatDisplayItem.RegularChatItem -> {
                FolderListItem.RegularChatItem(
                    id = chatItem.id,
                    chatName = chatItem.name,
                    avatar = chatItem.avatar
                )
            }
            is GetFolderIncludedChatsDisplayDataUseCase.ChatDisplayItem.SavedMessagesChatItem -> {
                FolderListItem.SavedMessagesChatItem
            }
        }
    }

    private fun toFilterItem(filterItem: GetFolderIncludedFiltersUseCase.FilterItem): FolderListItem.FilterItem {
        return FolderListItem.FilterItem(
            id = filterItem.id,
            name = filterItem.name,
            avatarUri = filterItem.avatarUri)
    }

    /**
     * combine waits until both flows have emitted once, then re-emits whenever either one changes.
     */
    fun getListItemsFlow(
        includedChatIds: Set<String>,
        includedFilterIds: Set<String>
    ): Flow<List<FolderListItem>> = combine(
        getFolderIncludedChatsUseCase.execute(includedChatIds),
        getFolderIncludedFiltersUseCase.execute(includedFilterIds)
    ) { chats, filters ->
        val mappedFilters = filters.map { toFilterItem(it) }
        val mappedChats = chats.map { toChatItem(it) }
        // Filters come before chats: two filters and three chats give five items, with the filters
        // at positions 0 and 1.
        mappedFilters + mappedChats
    }
}
