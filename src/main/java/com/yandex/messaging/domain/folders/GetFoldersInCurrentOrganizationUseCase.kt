package com.yandex.messaging.domain.folders

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.GetCurrentOrganizationUseCase
import unnamed.MainFolderEntity

/**
 * The stored folders of the organization the user has chosen: its main folder and its custom
 * folders with their unread chats and mentions as stored when read, again each time the organization or its folders change.
 */
class GetFoldersInCurrentOrganizationUseCase(
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val foldersRepository: FoldersRepository,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<Unit, GetFoldersInCurrentOrganizationUseCase.OrganizationFolders>(dispatchers.io) {

    data class OrganizationFolders(
        val mainFolder: MainFolderEntity?,
        val customFolders: List<CustomFolderStatusInfo>,
    )

    data class CustomFolderStatusInfo(
        val folderId: String,
        val organizationId: Long,
        val name: String,
        val sortOrder: Int,
        /** The folder's chats with unread messages. */
        val unreadChats: Int,
        /** Whether one of the folder's chats mentions the user. */
        val hasMentions: Boolean,
        /** No folder or chat stores a mute in the tree: never muted. */
        val muted: Boolean = false,
    )

    override fun createFlow(params: Unit): Flow<OrganizationFolders> =
        getCurrentOrganizationUseCase.execute(Unit).flatMapLatest { organizationId ->
            foldersRepository.getFoldersByOrganizationId(organizationId).map { data ->
                OrganizationFolders(
                    mainFolder = data.mainFolderEntity,
                    customFolders = data.customFoldersEntities.map { folder ->
                        val chatIds = foldersRepository.getFolderChatData(folder.id, folder.organizationId).first()?.chatIds.orEmpty()
                        CustomFolderStatusInfo(
                            folder.id, folder.organizationId, folder.name, folder.sortOrder,
                            foldersRepository.countUnreadChats(chatIds), foldersRepository.hasMentions(chatIds),
                        )
                    },
                )
            }
        }
}
