/*
 * Builds, parses and classifies chat id strings by handing them to ChatId. The companion parses
 * strings to test their kind or pull out parts. It also builds private, self and thread ids and
 * renders them back with asString. The class instance only keeps the current user's guid, so
 * private chat ids can be built without passing it each time.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.isValid

class PersonalChats constructor(
    private val personalGuid: String
) {

    /**
     * The current user's guid is always passed first and the addressee second.
     */
    fun getPrivateChatId(addressee: String): String =
        ChatIds.makePrivateChatId(personalGuid, addressee)

    companion object ChatIds {

        fun extractGeneralChatId(chatId: String): String? {
            val generalChatId = ChatId.parse(chatId) as? ChatId.GeneralChatId
            // Returns null when the id does not parse to a GeneralChatId, or when its version is
            // anything other than 1.
            return generalChatId?.takeIf { it.version() == 1 }?.generalId()
        }

        /**
         * No validation is done
         */
        fun getThreadChatId(threadId: String): String =
            ChatId.ThreadId(threadId).parentChatId().asString()

        /**
         * No validation is done
         */
        fun getThreadLocalId(threadId: String): Long = ChatId.ThreadId(threadId).localId()

        fun isChatIdValid(id: String): Boolean = ChatId.parse(id).isValid()

        /** A private chat (of two users), as its id tells. */
        fun isPersonalChat(chatId: String): Boolean = ChatId.parse(chatId) is ChatId.PrivateChatId

        fun isThreadChatId(chatId: String): Boolean =
            ChatId.parse(chatId).let { it is ChatId.ThreadId && it.localId() >= 0}


        fun makePrivateChatId(firstUserId: String, secondUserId: String): String =
            ChatId.PrivateChatId(firstUserId, secondUserId).asString()

        fun makeSelfChatId(userId: String) = ChatId.PrivateChatId(userId, userId).asString()

        // A message's thread id comes from its chat id plus its timestamp, so every message can
        // open its own thread.
        fun getMessageChatId(messageRef: ServerMessageRef): String =
            makeThreadChatId(messageRef.requiredChatId, messageRef.timestamp)

        fun makeThreadChatId(parentChatId: String, messageTimestamp: Long) =
            ChatId.parse(parentChatId).withTimestamp(messageTimestamp).asString()
    }
}
