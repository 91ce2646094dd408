package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import com.yandex.messaging.core.db.MessagingDatabase
import com.yango.driver.beta.R
import unnamed.ChatName
import unnamed.ChatRepository
import unnamed.PersistentChat

/**
 * A chat's names as the store holds them (its notifications and NameController read them): the chat's
 * own name, else the saved messages' title or, in a private chat, the other user's name.
 */
open class BaseChatController(
    private val context: Context,
    private val chat: PersistentChat,
    private val appDatabase: MessagingDatabase,
    @Suppress("unused") private val chatsRepository: ChatRepository,
) {
    /** The users whose names the chat's name is read from (a private chat's other user). */
    val relatedIds: Set<String> = setOfNotNull(chat.addresseeId)

    /** The chat's name, or null when the chat has none. */
    open fun getChatName(): String? = appDatabase.chatDao.getChatName(chat.internalId).ifEmpty { null }

    /** The name shown when the chat has none. */
    open fun getDefaultName(): String = when {
        chat.isSavedMessages -> context.getString(R.string.saved_messages_title)
        chat.addresseeId != null -> userName(chat.addresseeId)
        else -> ""
    }

    /** The chat's name, falling back to the default one. */
    open fun readName(): String = getChatName() ?: getDefaultName()

    /** The current user's name. */
    open val currentUserName: String
        get() = chat.currentProfileId?.let { userName(it) }.orEmpty()

    /** The chat's name as it is now. */
    fun currentName(): ChatName = ChatName(readName())

    private fun userName(userId: String): String =
        appDatabase.contactsRepository.findShownName(userId) ?: appDatabase.contactsRepository.getUserNameOrEmpty(userId)
}
