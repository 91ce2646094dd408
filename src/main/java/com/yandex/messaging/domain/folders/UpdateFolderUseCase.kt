/*
 * Rewrites a stored custom folder from the editor's values and passes it to the actions executor,
 * returning its Result unchanged. The folder is addressed by the id and organization in the
 * params. Only the sort order is read back from the cache, so every other field is replaced.
 */
package com.yandex.messaging.domain.folders

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.domain.actions.ActionsExecutor
import com.yandex.messaging.domain.actions.CustomFolderRemoveAction
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.quark.utils.Result
import unnamed.CoroutineDispatchers
import unnamed.CustomFolder

/** Replaces a stored custom folder's name, chats and filters; the folder keeps its place. */
class UpdateFolderUseCase(
    private val cacheStorage: CacheStorage,
    private val actionsExecutor: ActionsExecutor,
    private val foldersRepository: FoldersRepository,
    private val userComponentHolder: UserComponentHolder,
    dispatchers: CoroutineDispatchers,
) : SimpleUseCase<UpdateFolderUseCase.Params, Result<Unit, Failure>>(dispatchers.io) {

    /**
     * These params are the folder's whole new state. Each set replaces the stored one and is not
     * merged with it.
     */
    data class Params(
        val organizationId: Long,
        val folderId: String,
        val name: String,
        val includedChatIds: Set<String>,
        val excludedChatIds: Set<String>,
        val includedFilterIds: Set<String>,
        val excludedFilterIds: Set<String>,
    )

    /**
     * Runs on the io dispatcher given to SimpleUseCase.
     */
    override suspend fun run(params: Params): Result<Unit, Failure> {
        /**
         * Keeps the stored order. If the cache has no folder of this id and organization, the
         * order falls back to 0, the first place.
         */
        val sortOrder = cacheStorage.getFolderEntity(params.folderId, params.organizationId)?.sortOrder ?: 0
        /**
         * The id is the one passed in, unlike creation, which draws a new UUID.
         */
        val folder = CustomFolder(
            id = params.folderId,
            organizationId = params.organizationId,
            name = params.name,
            sortOrder = sortOrder,
            includedChatIds = params.includedChatIds,
            excludedChatIds = params.excludedChatIds,
            includedFilterIds = params.includedFilterIds,
            excludedFilterIds = params.excludedFilterIds,
        )
        // CustomFolderRemoveAction is the action that writes a changed folder over the stored one.
        return actionsExecutor.execute(CustomFolderRemoveAction(folder, foldersRepository, userComponentHolder))
    }
}
