package com.yandex.messaging.domain.folders

import unnamed.CoroutineDispatchers
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Получает чаты-инклюды в соответствии с идентификатором папки
 */
class GetChatIdsByFolderIdUseCase(
    private val foldersRepository: FoldersRepository,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<GetChatIdsByFolderIdUseCase.Params, GetChatIdsByFolderIdUseCase.ChatIdsResult>(dispatchers.io) {

    data class Params(val folderId: String?, val organizationId: Long)

    sealed interface ChatIdsResult {
        val organizationId: Long

        /**
         * активные чаты
         * (в кастомной папке - кроме отключенных чатов)
         * */
        class ActiveChatIds(orgId: Long, val activeChatIds: Set<String>) : ChatIdsResult {
            override val organizationId: Long = orgId
        }

        /**
         * чаты, отключенные в основной ленте
         * либо чаты из кастомных папок
         * */
        class ExcludedChatIds(orgId: Long, val excludedChatIds: Set<String>) : ChatIdsResult {
            override val organizationId: Long = orgId
        }
    }

    override fun createFlow(params: Params): Flow<ChatIdsResult> {
        // A null or empty folderId selects the main feed, whose result lists chats to exclude
        // rather than chats to show.
        return if (!params.folderId.isNullOrEmpty()) {
            handleCustomFolder(params.folderId, params.organizationId)
        } else {
            handleMainFolder(params.organizationId)
        }
    }

    /**
     * A folder absent from storage yields an empty active set rather than no emission.
     */
    private fun handleCustomFolder(folderId: String, organizationId: Long): Flow<ChatIdsResult> {
        // результат без отключённых антиинклюдов
        return foldersRepository.getFolderChatData(folderId, organizationId)
            .map { folder ->
                ChatIdsResult.ActiveChatIds(organizationId, folder?.chatIds.orEmpty())
            }
    }

    private fun handleMainFolder(organizationId: Long): Flow<ChatIdsResult> {
        // результат, содержащий все чаты, разбитые по папкам, и открепленные в основной ленте
        return foldersRepository.getMainChatData(organizationId)
            .flatMapLatest { mainFolder ->
                val folderIds = mainFolder?.excludedFilterIds.orEmpty()
                // The main record's excluded folder ids: each one becomes a separate lookup.
                when {
                    // combine over zero flows emits nothing, so this branch guarantees subscribers
                    // still get an empty result.
                    folderIds.isEmpty() -> flowOf(ChatIdsResult.ExcludedChatIds(organizationId, emptySet()))
                    else -> {
                        val foldersChatData = folderIds.map { folderId ->
                            foldersRepository.getFolderChatData(
                                folderId = folderId,
                                organizationId = organizationId
                            )
                        }
                        // Emits only after every folder flow has emitted once, then again on each
                        // change. toHashSet merges a chat found in several folders into one entry.
                        combine(foldersChatData) {
                            // хранилище содержит все папки, включая основную. Агрегируем все чаты из всех папок (кроме основной, она не вернётся)
                            ChatIdsResult.ExcludedChatIds(organizationId, it.flatMap { folder -> folder?.chatIds.orEmpty() }.toHashSet())
                        }
                    }
                }
            }
    }
}
