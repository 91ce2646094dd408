package unnamed

import com.yandex.messaging.ui.settings.folder.FoldersItemEditorUiState

/**
 * Screen state for editing folders: the item rows and an edit-mode flag, empty and off by default.
 */
data class FoldersEditorUiState(
    val items: List<FoldersItemEditorUiState> = emptyList(),
    val isEditMode: Boolean = false,
)
