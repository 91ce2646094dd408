package com.yandex.messaging.internal.entities

/**
 * A chat id string, parsed. Forms:
 * - general chat: `<version>/<namespace>/<id>`;
 * - private chat: `<guid1>_<guid2>`, the two user guids in sorted order;
 * - thread: `<parent chat id>/<local id>`, the local id being the parent message's timestamp.
 * Anything else is Invalid.
 */
sealed class ChatId {
    abstract fun asString(): String

    val value: String get() = asString()

    fun stringId(): String = asString()

    /** The thread of this chat that hangs off the message with this timestamp. */
    fun withTimestamp(timestamp: Long): ThreadId = ThreadId("${asString()}/$timestamp")

    fun withParentMessage(timestamp: Long): ThreadId = withTimestamp(timestamp)

    /** Whether a thread may hang off this chat's messages: a group or private chat (as [parse] reads thread ids). */
    fun supportsThreads(): Boolean = this is GeneralChatId || this is PrivateChatId

    override fun equals(other: Any?): Boolean = other is ChatId && other.asString() == asString()

    override fun hashCode(): Int = asString().hashCode()

    override fun toString(): String = asString()

    class GeneralChatId(private val raw: String) : ChatId() {
        private val parts = raw.split('/')

        fun version(): Int = parts.getOrNull(0)?.toIntOrNull() ?: -1

        fun namespace(): Int = parts.getOrNull(1)?.toIntOrNull() ?: -1

        fun generalId(): String = parts.getOrNull(2) ?: ""

        override fun asString(): String = raw
    }

    class PrivateChatId(firstUserId: String, secondUserId: String) : ChatId() {
        val firstUserId: String = minOf(firstUserId, secondUserId)
        val secondUserId: String = maxOf(firstUserId, secondUserId)

        /** The other member, seen from [userId]. */
        fun addressee(userId: String): String = if (userId == firstUserId) secondUserId else firstUserId

        /** The chat's two members. */
        fun memberIds(): List<String> = listOf(firstUserId, secondUserId)

        override fun asString(): String = "${firstUserId}_$secondUserId"
    }

    class ThreadId(val threadId: String) : ChatId() {
        private val separator = threadId.lastIndexOf('/')

        fun parentChatId(): ChatId = parse(if (separator > 0) threadId.substring(0, separator) else "")

        fun parent(): ChatId = parentChatId()

        /** The parent message's timestamp, or -1 when the id has none. */
        fun localId(): Long = if (separator > 0) threadId.substring(separator + 1).toLongOrNull() ?: -1L else -1L

        override fun asString(): String = threadId
    }

    class Invalid(private val raw: String) : ChatId() {
        override fun asString(): String = raw
    }

    companion object {
        @JvmStatic
        fun parse(id: String?): ChatId {
            if (id == null) return Invalid("")
            val slash = id.lastIndexOf('/')
            if (slash > 0 && id.substring(slash + 1).toLongOrNull() != null) {
                val parent = parse(id.substring(0, slash))
                if (parent is GeneralChatId || parent is PrivateChatId) return ThreadId(id)
            }
            val parts = id.split('/')
            if (parts.size == 3 && parts[0].toIntOrNull() != null && parts[2].isNotEmpty()) return GeneralChatId(id)
            if (parts.size == 1) {
                val guids = id.split('_')
                if (guids.size == 2 && guids.all { it.isNotEmpty() }) return PrivateChatId(guids[0], guids[1])
            }
            return Invalid(id)
        }

        @JvmStatic fun fromString(id: String): ChatId = parse(id)

        @JvmStatic fun from(id: String): ChatId = parse(id)

        @JvmStatic fun create(id: String): ChatId = parse(id)

        @JvmStatic fun isThreadId(id: String): Boolean = parse(id) is ThreadId
    }
}

fun ChatId.isValid(): Boolean = this !is ChatId.Invalid

/** The user's own chat with themself: a private chat whose two members are the same user. */
fun isSavedMessages(chatId: ChatId): Boolean = chatId is ChatId.PrivateChatId && chatId.firstUserId == chatId.secondUserId
