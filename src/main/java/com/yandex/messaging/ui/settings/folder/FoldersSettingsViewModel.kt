/*
 * Holds the folder settings screen state and turns user actions into use-case calls or navigation
 * events. From construction it collects the current organization's folders and rebuilds the item
 * list on every emission, keeping other state such as edit mode. A successful deletion also
 * removes the row from the local list. Reordering only calls the use case and leaves uiState
 * unchanged.
 */
package com.yandex.messaging.ui.settings.folder

import androidx.lifecycle.viewModelScope
import com.yandex.messaging.domain.folders.GetFoldersInCurrentOrganizationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ChannelEventSource
import unnamed.DeleteFolderUseCase
import unnamed.FoldersEditorUiState
import unnamed.ReorderFoldersUseCase
import com.yandex.quark.utils.Result as Result2

class FoldersSettingsViewModel(
    getFoldersInCurrentOrganizationUseCase: GetFoldersInCurrentOrganizationUseCase,
    private val reorderFoldersUseCase: ReorderFoldersUseCase,
    private val deleteFolderUseCase: DeleteFolderUseCase,
) : ChannelEventSource<FoldersSettingsEvent>() {

    /**
     * This single state is written by the folders collector, by successful deletions and by
     * edit-mode toggling.
     */
    private val mutableState = MutableStateFlow(FoldersEditorUiState())
    val uiState: StateFlow<FoldersEditorUiState> = mutableState.asStateFlow()

    /**
     * Collection starts in init, so it runs for the life of viewModelScope and stops when that
     * scope is cancelled.
     */
    init {
        getFoldersInCurrentOrganizationUseCase.execute(Unit)
            .onEach { organizationFolders ->
                val mainFolderItems = organizationFolders.mainFolder?.let {
                    listOf(FoldersItemEditorUiState.createMainFolder(it.organizationId))
                } ?: emptyList()
                // Custom folders are sorted ascending by sortOrder and always marked not fixed.
                // For example, a main folder plus orders 2 and 0 give [main, order 0, order 2].
                val customFolders = organizationFolders.customFolders
                    .sortedWith(SortOrderComparator())
                    .map {
                        FoldersItemEditorUiState(
                            id = it.folderId,
                            organizationId = it.organizationId,
                            title = it.name,
                            sortOrder = it.sortOrder,
                            isFixed = false,
                        )
                    }
                val allFolders = mainFolderItems + customFolders
                // Only items is replaced, so isEditMode survives each refresh.
                mutableState.update {
                    it.copy(
                        items = allFolders,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun onCreateFolderClick() {
        viewModelScope.launch {
            sendEvent(FoldersSettingsEvent.OpenCreateFolderDialog)
        }
    }

    fun onDeleteItem(folderId: String) {
        val currentState = mutableState.value
        // Deletion is ignored outside edit mode and for ids not in the current list. The found
        // item supplies the organization id.
        if (!currentState.isEditMode) {
            return
        }
        val folderToDelete = currentState.items.firstOrNull { it.id == folderId } ?: return
        viewModelScope.launch {
            val result = deleteFolderUseCase
                .execute(
                    DeleteFolderUseCase.DeleteFolderParams(
                        organizationId = folderToDelete.organizationId,
                        folderId = folderId,
                    )
                )
            // The row is removed locally only after the use case succeeds. A failure leaves the
            // list unchanged and sends no event.
            when (result) {
                is Result2.Success -> {
                    mutableState.update { it.copy(items = it.items.filter { item -> item.id != folderId }) }
                }
                is Result2.Failure -> Unit
            }
        }
    }

    fun toggleEditing() {
        // Flips edit mode; deletion requests are honoured only while it is on.
        val isEditMode = !mutableState.value.isEditMode
        mutableState.value = mutableState.value.copy(isEditMode = isEditMode)
    }

    fun onFolderClick(folderId: String, organizationId: Long) {
        viewModelScope.launch {
            sendEvent(FoldersSettingsEvent.OpenEditFolderDialog(folderId, organizationId))
        }
    }

    /**
     * folderIds is the new order from the screen. The main folder id is filtered out before
     * sending, the use-case result is ignored, and uiState is not changed here.
     */
    fun onReorderingItems(folderIds: List<String>) {
        viewModelScope.launch {
            // The organization is taken from the first custom folder; the main folder is never reordered.
            val organizationId = mutableState.value.items
                .firstOrNull { it.id != FoldersItemEditorUiState.MAIN_FOLDER_ID }
                ?.organizationId ?: return@launch

            reorderFoldersUseCase.execute(
                ReorderFoldersUseCase.ReorderFoldersParams(
                    organizationId = organizationId,
                    folderIds = folderIds
                        .filter { it != FoldersItemEditorUiState.MAIN_FOLDER_ID }
                )
            )
        }
    }

    /**
     * Calls offerEvent directly, unlike the other handlers, which launch a coroutine to call
     * sendEvent.
     */
    fun onBackClick() {
        offerEvent(FoldersSettingsEvent.NavigateBack)
    }
}
