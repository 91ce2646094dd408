/*
 * Describes one row of the folder settings editor and builds the fixed main-folder row, which is
 * recognised only by its reserved id.
 */
package com.yandex.messaging.ui.settings.folder

data class FoldersItemEditorUiState(
    val id: String,
    val organizationId: Long,
    val title: String,
    val sortOrder: Int,
    val isFixed: Boolean,
) {
    /**
     * Only the id is compared, so any item carrying MAIN_FOLDER_ID counts as main whatever its
     * other fields hold.
     */
    val isMainFolder: Boolean
        get() = id == MAIN_FOLDER_ID

    companion object {
        const val MAIN_FOLDER_ID = "MAIN_FOLDER"

        fun createMainFolder(organizationId: Long): FoldersItemEditorUiState {
            return FoldersItemEditorUiState(
                id = MAIN_FOLDER_ID,
                organizationId = organizationId,
                title = "",
                sortOrder = -1,
                isFixed = true,
            )
        }
    }
}
