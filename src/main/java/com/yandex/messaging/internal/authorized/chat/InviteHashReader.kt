package com.yandex.messaging.internal.authorized.chat

import unnamed.AvailablePoint
import unnamed.ChatsDao
import unnamed.PersistentChat

/** Reads one chat's invite hash from its stored row (the cache keeps the hash the backend sends with the chat). */
class InviteHashReader(
    private val chat: PersistentChat,
    private val chatsDao: ChatsDao
) {

    /** The chat's hash, or null while the backend has told none. */
    fun read(): InviteHash? = chatsDao.getInviteHash(chat.chatInternalId)?.let { InviteHash(chat.chatId, it) }

    class InviteHash(private val chatId: String, private val hash: String) {
        fun chatId(): String = chatId

        fun hash(): String = hash

        /** The page of the chat's link: the web messenger's join page, which MessagingLinkParser reads back. */
        fun linkType(): String = "join"

        /** A reader that has this hash: only later changes follow (InviteHashController.subscribe). */
        fun changeToken(): AvailablePoint = AvailablePoint.upToDate()
    }
}
