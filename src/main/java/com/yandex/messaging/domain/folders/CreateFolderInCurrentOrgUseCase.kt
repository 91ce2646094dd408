/*
 * Adds a custom folder to the user's current organization. It reads the organization id once,
 * builds a CustomFolder with a random UUID and a sort order taken from the cached folder count,
 * and hands the folder to the actions executor. The executor's Result is returned unchanged. The
 * work runs on the io dispatcher given to SimpleUseCase.
 */
package com.yandex.messaging.domain.folders

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.domain.actions.ActionsExecutor
import com.yandex.messaging.domain.actions.CustomFolderAddAction
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.quark.utils.Result
import java.util.UUID
import kotlinx.coroutines.flow.first
import unnamed.CoroutineDispatchers
import unnamed.CustomFolder
import unnamed.GetCurrentOrganizationUseCase

/**
 * Adds a new custom folder to the organization the user has chosen, after its other folders,
 * under a new id.
 */
class CreateFolderInCurrentOrgUseCase(
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val cacheStorage: CacheStorage,
    private val actionsExecutor: ActionsExecutor,
    private val foldersRepository: FoldersRepository,
    private val userComponentHolder: UserComponentHolder,
    dispatchers: CoroutineDispatchers,
) : SimpleUseCase<CreateFolderInCurrentOrgUseCase.Params, Result<Unit, Failure>>(dispatchers.io) {

    /**
     * The editor's values. They are copied into the folder as they are, and the sets drop any
     * duplicate ids.
     */
    data class Params(
        val name: String,
        val includedChatIds: Set<String>,
        val excludedChatIds: Set<String>,
        val includedFilterIds: Set<String>,
        val excludedFilterIds: Set<String>,
    )

    override suspend fun run(params: Params): Result<Unit, Failure> {
        /**
         * first() takes the organization current at call time and stops collecting, so a later
         * switch does not move this folder. It suspends until the flow emits.
         */
        val organizationId = getCurrentOrganizationUseCase.execute(Unit).first()
        /**
         * The size of the cached list becomes the new folder's order. With three stored folders
         * the new one gets 3. Each call draws a fresh UUID, so two calls with the same name make
         * two folders.
         */
        val folder = CustomFolder(
            id = UUID.randomUUID().toString(),
            organizationId = organizationId,
            name = params.name,
            sortOrder = cacheStorage.getCustomFolders(organizationId).size,
            includedChatIds = params.includedChatIds,
            excludedChatIds = params.excludedChatIds,
            includedFilterIds = params.includedFilterIds,
            excludedFilterIds = params.excludedFilterIds,
        )
        /**
         * Any Failure comes from the executor, not from this method.
         */
        return actionsExecutor.execute(CustomFolderAddAction(folder, foldersRepository, userComponentHolder))
    }
}
