/*
 * Writes the chosen chat folder to storage on the io dispatcher. Picking the main folder stores
 * null rather than any id.
 */
package com.yandex.messaging.domain.folders

import com.yandex.messaging.data.CurrentFolderStorage
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.CoroutineDispatchers

class UpdateCurrentFolderUseCase(
    private val currentFolderStorage: CurrentFolderStorage,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<UpdateCurrentFolderUseCase.Params, Unit>(dispatchers.io) {

    override fun createFlow(params: Params): Flow<Unit> = flow {
        // The flow emits no value: each collection does this one write and completes. When
        // isMainFolder is true, folderId is ignored.
        currentFolderStorage.setFolderId(if (params.isMainFolder) null else params.folderId)
    }

    data class Params(val folderId: String, val isMainFolder: Boolean)
}
