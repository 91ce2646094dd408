/*
 * Streams chat-id results for the stored current folder selection, passing that selection's folder
 * id and organization id to the folder lookup use case each time the selection changes.
 */
package com.yandex.messaging.domain.folders

import unnamed.CoroutineDispatchers
import com.yandex.messaging.data.CurrentFolderStorage
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.folders.GetChatIdsByFolderIdUseCase.ChatIdsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Получает чаты-инклюды в пределах текущей организации и текущей выбранной папки
 */
class GetChatIdsInCurrentFolderUseCase(
    private val getChatIdsByFolderIdUseCase: GetChatIdsByFolderIdUseCase,
    private val currentFolderUseCase: CurrentFolderStorage,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<Unit, ChatIdsResult>(dispatchers.default) {
    override fun createFlow(params: Unit): Flow<ChatIdsResult> {
        // flatMapLatest drops the previous selection's result flow when a new folder is emitted,
        // so results for a folder no longer selected stop arriving.
        return currentFolderUseCase.observeFolder().flatMapLatest { folder ->
            getChatIdsByFolderIdUseCase.execute(GetChatIdsByFolderIdUseCase.Params(folder.folderId, folder.organizationId))
        }
    }
}
