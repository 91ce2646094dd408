package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.ChatInfo
import unnamed.ChatAdminsController
import unnamed.PersistentChat
import unnamed.TimelineReader

/** A reader of one stored chat, which the chat scope hands out before the chat's component is ready. */
interface ChatInfoHolder {
    val persistentChat: PersistentChat

    /** Reads the chat's name (GetChatNameUseCase takes the current one from it). */
    val controller: NameController

    /** Reads the chat's description (GetChatDescriptionUseCase takes the current one from it). */
    val payload: ChatInfoPayload

    /** Reads the chat's stored messages (GetMessageUseCase takes one from it before the chat's graph is there). */
    val localMessages: TimelineReader

    /** Works out the menus of the chat's stored messages (GetMessageMenuUseCase takes one at once from it). */
    val chatInfo: unnamed.TimelineItemMenu

    /** Reads the chat's stored info (GetLastMessageUseCase takes its last message from it). */
    fun info(): ChatInfo

    /** Reads the chat's stored admins (GetChatAdminsUseCase takes the current ones from it). */
    fun adminsHolder(): ChatAdminsController

    /** Reads and follows the chat's invite hash (GetChatLinkUseCase takes the stored one from it while the chat loads). */
    val inviteHashReader: InviteHashController

    fun interface Decoder {
        fun create(persistentChat: PersistentChat): ChatInfoHolder
    }
}
