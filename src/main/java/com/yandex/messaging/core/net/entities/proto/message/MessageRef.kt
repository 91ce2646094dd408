package com.yandex.messaging.core.net.entities.proto.message

/**
 * A reference to one message on the backend: its chat and its timestamp (the message's id within
 * the chat). Two references to the same message are equal.
 */
class MessageRef {
    @JvmField var chatId: String? = null
    @JvmField var timestamp: Long = 0L

    override fun equals(other: Any?): Boolean =
        other is MessageRef && other.chatId == chatId && other.timestamp == timestamp

    override fun hashCode(): Int = (chatId?.hashCode() ?: 0) * 31 + timestamp.hashCode()

    override fun toString(): String = "MessageRef($chatId, $timestamp)"

    companion object {
        @JvmStatic
        fun make(chatId: String, timestamp: Long): MessageRef = MessageRef().also {
            it.chatId = chatId
            it.timestamp = timestamp
        }
    }
}
