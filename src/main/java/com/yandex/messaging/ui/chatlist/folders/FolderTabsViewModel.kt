package com.yandex.messaging.ui.chatlist.folders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.domain.folders.GetCurrentFolderUseCase
import com.yandex.messaging.domain.folders.GetFoldersInCurrentOrganizationUseCase
import com.yandex.messaging.domain.folders.UpdateCurrentFolderUseCase
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import unnamed.FolderTabsUiState

class FolderTabsViewModel(
    getFoldersUseCase: GetFoldersInCurrentOrganizationUseCase,
    getCurrentFoldersUseCase: GetCurrentFolderUseCase,
    private val updateCurrentFolderUseCase: UpdateCurrentFolderUseCase,
): ViewModel() {

    /**
     * Recomputed whenever the folder list or the selected id emits. The main tab comes first, and
     * only when a main folder exists. Custom folders follow in ascending sortOrder.
     */
    val uiState: StateFlow<FolderTabsUiState> = combine(
        getFoldersUseCase.execute(Unit),
        getCurrentFoldersUseCase.execute(Unit),
    ) { folders, selectedId ->
        val tabs = listOfNotNull(
            FolderTabsItem.mainFolder().takeIf { folders.mainFolder != null }
        ) + folders.customFolders.sortedBy { it.sortOrder }
            .map { folder ->
                FolderTabsItem(
                    id = folder.folderId,
                    name = folder.name,
                    unreadChatsCount = folder.unreadChats,
                    hasMentions = folder.hasMentions,
                    mute = folder.muted,
                )
            }

        // When no folder id is selected, the first tab is current.
        FolderTabsUiState(
            tabs = tabs,
            currentIndex = selectedId?.let { id -> tabs.indexOfFirst { it.id == id } } ?: 0
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(stopTimeout), initialValue = FolderTabsUiState())

    /**
     * The update flow is collected in viewModelScope, so it is cancelled if the ViewModel is
     * cleared first.
     */
    fun selectFolder(folderTabsItem: FolderTabsItem) {
        updateCurrentFolderUseCase.execute(
            UpdateCurrentFolderUseCase.Params(
                folderId = folderTabsItem.id,
                isMainFolder = folderTabsItem.isMainFolder,
            )
        ).launchIn(viewModelScope)
    }

    private companion object {
        /**
         * Upstream collection stays alive this long after the last subscriber leaves, so a quick
         * resubscribe does not restart it.
         */
        val stopTimeout = 5.seconds
    }
}
