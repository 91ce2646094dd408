/*
 * Adds one custom folder through the folders repository and returns the repository's Result, which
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

internal class CustomFolderAddAction(
    private val customFolder: CustomFolder,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentHolder
) : BaseAuthAction<Result<Unit, Failure>>(userComponentHolder) {

    /**
     * Only an earlier add of an equal folder, compared with equals, counts. Adds of different
     * folders never match here.
     */
    override fun canReplace(prevAction: UndoableAction<*>) = prevAction is CustomFolderAddAction &&
            customFolder == prevAction.customFolder

    override suspend fun doWorkForUser(user: UserComponent): Result<Unit, Failure> {
        return foldersRepository.addCustomFolder(customFolder)
    }
}
