package com.yandex.messaging.ui.folders

/** The folder editor's screen: the name, the chats and filters it takes in, and what may be done. */
data class FolderUiState(
    val name: String = "",
    val items: List<FolderListItem> = emptyList(),
    val isSaveButtonEnabled: Boolean = false,
    val isNameEditable: Boolean = false,
)
