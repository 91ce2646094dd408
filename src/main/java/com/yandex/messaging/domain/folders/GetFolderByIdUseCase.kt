/*
 * Loads one stored custom folder for the editor. It finds the entity by id and organization, and
 * returns null if there is none. Chat ids come straight from the entity, and filter ids are split
 * by their isIncluded flag.
 */
package com.yandex.messaging.domain.folders

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.storage.CacheStorage
import unnamed.CoroutineDispatchers

/** The stored custom folder with its filters, or null when the organization has no folder of that id. */
class GetFolderByIdUseCase(
    private val cacheStorage: CacheStorage,
    dispatchers: CoroutineDispatchers,
) : SimpleUseCase<GetFolderByIdUseCase.Params, FolderData?>(dispatchers.io) {

    data class Params(val folderId: String, val organizationId: Long)

    override suspend fun run(params: Params): FolderData? {
        val folder = cacheStorage.getFolderEntity(params.folderId, params.organizationId) ?: return null
        /**
         * A folder with no filter entry gets two empty filter sets.
         */
        val filters = cacheStorage.folderFilters[folder].orEmpty()
        /**
         * For example, filters a (included) and b (excluded) give {a} and {b}.
         */
        return FolderData(
            name = folder.name,
            includedChatIds = folder.includedChatIds,
            excludedChatIds = folder.excludedChatIds,
            includedFilterIds = filters.filter { it.isIncluded }.map { it.filterId }.toSet(),
            excludedFilterIds = filters.filterNot { it.isIncluded }.map { it.filterId }.toSet(),
        )
    }
}
