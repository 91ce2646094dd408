/*
 * Turns folder updates from storage into a flow of the selected folder id, passing the io
 * dispatcher to its base class, and derives a main-folder flag from that id.
 */
package com.yandex.messaging.domain.folders

import com.yandex.messaging.data.CurrentFolderStorage
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers

class GetCurrentFolderUseCase(
    dispatchers: CoroutineDispatchers,
    private val currentFolderStorage: CurrentFolderStorage
) : SimpleFlowUseCase<Unit, String?>(dispatchers.io) {
    // A blank folder id means no folder is selected
    override fun createFlow(params: Unit): Flow<String?> {
        return currentFolderStorage.observeFolder().map { folder ->
            folder.folderId?.takeIf(String::isNotBlank)
        }
    }

    fun isMainFolder(): Flow<Boolean> {
        // True whenever no folder is selected, for example a stored id of "   " becomes null in
        // createFlow and then true here.
        return execute(Unit).map { folder ->
            folder.isNullOrBlank()
        }
    }
}
