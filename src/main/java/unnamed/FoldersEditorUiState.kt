package unnamed

import com.yandex.messaging.ui.settings.folder.FolderItemUiState

/**
 * Defaults describe an empty list shown outside edit mode.
 */
data class FoldersEditorUiState(
    val items: List<FolderItemUiState> = emptyList(),
    val isEditMode: Boolean = false,
)
