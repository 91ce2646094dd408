/*
 * Chooses between creating a folder and editing an existing one.
 */
package com.yandex.messaging.ui.folders

sealed interface FolderAction {
    data object CreateFolder : FolderAction

    data class EditFolder(
        val folderId: String,
        val organizationId: Long,
    ) : FolderAction
}
