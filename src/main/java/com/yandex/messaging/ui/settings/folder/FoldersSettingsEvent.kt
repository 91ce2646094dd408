/*
 * One-shot navigation and dialog requests that the folder settings view model sends to its screen.
 */
package com.yandex.messaging.ui.settings.folder

sealed interface FoldersSettingsEvent {

    data object NavigateBack : FoldersSettingsEvent

    data object OpenCreateFolderDialog : FoldersSettingsEvent

    data class OpenEditFolderDialog(
        val folderId: String,
        val organizationId: Long,
    ) : FoldersSettingsEvent
}
