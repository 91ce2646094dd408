/*
 * Holds one folder tab with its unread, mention and mute state; the main folder is recognised only
 * by its fixed id.
 */
package com.yandex.messaging.ui.chatlist.folders

data class FolderTabsItem(
    val id: String,
    val name: String,
    val unreadChatsCount: Int = 0,
    val hasMentions: Boolean = false,
    val mute: Boolean = false,
) {
    val isMainFolder: Boolean
        get() = id == MAIN_FOLDER_ID

    companion object {
        /**
         * Builds the main folder tab with zero unread chats and no mentions or mute.
         */
        fun mainFolder() = FolderTabsItem(
            id = MAIN_FOLDER_ID,
            name = ""
        )

        const val MAIN_FOLDER_ID = "main_folder"
    }
}
