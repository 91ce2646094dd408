/*
 * Sets the order of custom folders for one organization through the folders repository and returns
 * its Result, which carries a Failure on error. The user component passed in is not used.
 */
package com.yandex.messaging.domain.actions

import com.yandex.messaging.domain.folders.Failure
import com.yandex.quark.utils.Result
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import unnamed.UndoableAction

internal class FolderOrderAction(
    private val organizationId: Long,
    private val folderIds: List<String>,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentHolder
) : BaseAuthAction<Result<Unit, Failure>>(userComponentHolder) {

    /**
     * Matches by organization only, not by the list. For example, a pending order [a, b] for
     * organization 5 matches a new order [b, a] for organization 5.
     */
    override fun canReplace(prevAction: UndoableAction<*>) = prevAction is FolderOrderAction && prevAction.organizationId == organizationId

    override suspend fun doWorkForUser(user: UserComponent): Result<Unit, Failure> {
        return foldersRepository.setCustomFoldersOrder(organizationId, folderIds)
    }
}
