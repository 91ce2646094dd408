/*
 * Removes one custom folder from one organization through the folders repository and returns its
 * Result, which carries a Failure on error. The user component passed in is not used.
 */
package com.yandex.messaging.domain.actions

import com.yandex.messaging.domain.folders.Failure
import com.yandex.quark.utils.Result
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import unnamed.UndoableAction

internal class FolderOrganizationAction(
    private val organizationId: Long,
    private val folderId: String,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentHolder
) : BaseAuthAction<Result<Unit, Failure>>(userComponentHolder) {

    /**
     * Both ids must match. The same folder id in another organization does not count, so those
     * removals are kept apart.
     */
    override fun canReplace(prevAction: UndoableAction<*>) = prevAction is FolderOrganizationAction &&
            prevAction.organizationId == organizationId && prevAction.folderId == folderId

    override suspend fun doWorkForUser(user: UserComponent): Result<Unit, Failure> {
        return foldersRepository.removeCustomFolder(organizationId, folderId)
    }
}
