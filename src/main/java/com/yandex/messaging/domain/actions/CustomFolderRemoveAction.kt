/*
 * Sends one custom folder to the folders repository's update call and returns its Result, which
 * carries a Failure on error. The user component passed in is not used.
 */
package com.yandex.messaging.domain.actions

import com.yandex.messaging.domain.folders.Failure
import com.yandex.quark.utils.Result
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import unnamed.CustomFolder
import unnamed.UndoableAction

internal class CustomFolderRemoveAction(
    private val customFolder: CustomFolder,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentHolder
) : BaseAuthAction<Result<Unit, Failure>>(userComponentHolder) {

    /**
     * Only an earlier action of this type for an equal folder counts. Folders that differ by
     * equals never match.
     */
    override fun canReplace(prevAction: UndoableAction<*>) = prevAction is CustomFolderRemoveAction &&
        customFolder == prevAction.customFolder

    override suspend fun doWorkForUser(user: UserComponent): Result<Unit, Failure> {
        return foldersRepository.updateCustomFolder(customFolder)
    }
}
