/*
 * Holds the editable state of a folder that is being created or edited, and turns it into UI state
 * for the screen. On init, edit mode loads the stored folder into folderState and keeps it as
 * savedFolder for comparison. Create mode starts from an empty FolderChangedParams instead. Edits
 * such as updateName rewrite folderState, and uiState combines that state with the included chats
 * and filters fetched from FolderListItemsProvider. saveChanges passes the current state to the
 * create or update use case chosen by args, then emits FolderSaved through the event channel.
 */
package com.yandex.messaging.ui.folders

import androidx.lifecycle.viewModelScope
import com.yandex.messaging.domain.folders.CreateFolderInCurrentOrgUseCase
import com.yandex.messaging.domain.folders.FolderData
import com.yandex.messaging.domain.folders.GetFolderByIdUseCase
import com.yandex.messaging.domain.folders.UpdateFolderUseCase
import unnamed.ChannelEventSource
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateEditFolderViewModel(
    private val args: FolderAction,
    private val createFolderInCurrentOrgUseCase: CreateFolderInCurrentOrgUseCase,
    private val updateFolderUseCase: UpdateFolderUseCase,
    private val listItemsProvider: FolderListItemsProvider,
    private val getFolderByIdUseCase: GetFolderByIdUseCase
) : ChannelEventSource<FolderResult>() {

    /**
     * Set only when a folder loads in edit mode. It is the baseline that isChanged compares
     * against, so it stays null in create mode.
     */
    private var savedFolder: FolderData? = null
    private data class FolderChangedParams(
        val name: String = "",
        val includedChatIds: Set<String> = emptySet(),
        val excludedChatIds: Set<String> = emptySet(),
        val includedFilterIds: Set<String> = emptySet(),
        val excludedFilterIds: Set<String> = emptySet()
    )
    /**
     * Null until init (create mode) or a successful load (edit mode) sets it. While it is null, no
     * list items are requested and uiState keeps its default.
     */
    private val folderState = MutableStateFlow<FolderChangedParams?>(null)
    private fun isNameValid(current: FolderChangedParams?) = !current?.name.isNullOrBlank()
    /**
     * Compares the whole parameter set, so a difference in any field from the loaded folder counts
     * as a change. With no savedFolder, as in create mode, every non-null state counts as changed:
     * typing the name "Work" enables the save button at once.
     */
    private fun isChanged(current: FolderChangedParams?) =
        current != null && current != savedFolder?.let { toChangedParams(it) }
    private fun toChangedParams(folder: FolderData): FolderChangedParams {
        return FolderChangedParams(
            folder.name,
            folder.includedChatIds,
            folder.excludedChatIds,
            folder.includedFilterIds,
            folder.excludedFilterIds
        )
    }

    /**
     * Restarts the item query only when the included chat or filter ids change, so renaming does
     * not refetch. flatMapLatest drops the previous query's flow when a new set of ids arrives.
     */
    private val listItemsFlow = folderState
            .filterNotNull()
            .distinctUntilChangedBy { it.includedChatIds to it.includedFilterIds }
            .flatMapLatest { folder ->
                listItemsProvider.getListItemsFlow(folder.includedChatIds, folder.includedFilterIds)
            }

    /**
     * combine emits only after both flows have produced a value. Until the folder state is set and
     * the first item list arrives, the default FolderUiState is shown. The upstream stays active
     * for 5 seconds after the last collector leaves.
     */
    val uiState: StateFlow<FolderUiState> =
        combine(folderState, listItemsFlow) { current, list ->
            FolderUiState(
                name = current?.name ?: "",
                items = list,
                isSaveButtonEnabled = isNameValid(current) && isChanged(current),
                isNameEditable = !isChanged(current)
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5.seconds),
            FolderUiState()
        )

    fun saveChanges() {
        viewModelScope.launch {
            // A null state means nothing was set or loaded, so neither use case is called.
            folderState.value?.let { newState ->
                when (args) {
                    is FolderAction.EditFolder -> {
                        updateFolder(newState, args)
                    }
                    is FolderAction.CreateFolder -> {
                        createFolder(newState)
                    }
                }
            }
            sendEvent(FolderResult.FolderSaved)
        }
    }

    init {
        when (args) {
            is FolderAction.EditFolder -> loadFolderData(
                args.folderId,
                args.organizationId
            )
            is FolderAction.CreateFolder -> {
                folderState.value = FolderChangedParams()
            }
        }
    }

    private fun loadFolderData(folderId: String, organizationId: Long) {
        viewModelScope.launch {
            val newFolder = getFolderByIdUseCase.execute(
                GetFolderByIdUseCase.Params(folderId, organizationId)
            )
            // If no folder is found, folderState stays null. The screen then keeps its default
            // state, and saveChanges makes no use-case call.
            if (newFolder != null) {
                // Assigned before folderState so that isChanged already sees the baseline when
                // uiState recomputes from the new value. As a result, the just-loaded state
                // compares as unchanged.
                savedFolder = newFolder
                val newState = toChangedParams(newFolder)
                folderState.value = newState
            }
        }
    }

    fun updateName(newName: String) {
        // Names of 18 or more characters are ignored and the current name is kept
        folderState.update { currentFolder ->
            currentFolder?.copy(
                    name = if (newName.length < 18) { newName } else { currentFolder.name }
                )
            }
    }

    private suspend fun createFolder(folder: FolderChangedParams) {
        createFolderInCurrentOrgUseCase.execute(
            CreateFolderInCurrentOrgUseCase.Params(
                folder.name,
                folder.includedChatIds,
                folder.excludedChatIds,
                folder.includedFilterIds,
                folder.excludedFilterIds
            )
        )
    }
    private suspend fun updateFolder(folder: FolderChangedParams, args: FolderAction.EditFolder) {
        updateFolderUseCase.execute(
            UpdateFolderUseCase.Params(
                organizationId = args.organizationId,
                folderId = args.folderId,
                name = folder.name,
                includedChatIds = folder.includedChatIds,
                excludedChatIds = folder.excludedChatIds,
                includedFilterIds = folder.includedFilterIds,
                excludedFilterIds = folder.excludedFilterIds
            )
        )
    }

    companion object

}
