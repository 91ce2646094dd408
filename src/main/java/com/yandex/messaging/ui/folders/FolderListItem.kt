/*
 * Entries of a folder list: filters with an avatar URI, and chats that are either regular chats or
 * the saved-messages chat.
 */
package com.yandex.messaging.ui.folders

import android.graphics.drawable.Drawable

sealed interface FolderListItem {
    val id: String

    data class FilterItem(
        override val id: String,
        val name: String,
        val avatarUri: String,
    ) : FolderListItem

    sealed interface ChatItem : FolderListItem

    data class RegularChatItem(
        override val id: String,
        val chatName: String?,
        val avatar: Drawable?,
    ) : ChatItem

    data object SavedMessagesChatItem : ChatItem {
        private const val SAVED_MESSAGES_ID = "saved_messages"

        /**
         * The id is fixed, so no other item in the same keyed list may use it.
         */
        override val id: String = SAVED_MESSAGES_ID
    }
}
