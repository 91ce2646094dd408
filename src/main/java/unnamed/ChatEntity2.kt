package unnamed

import com.yandex.messaging.internal.entities.ChatFlags

/** A chat row of the chats table (by internal id and chat id), and the projections ChatDao reads. */
data class ChatEntity2(
    val internalId: Long,
    val chatId: String,
    val addresseeId: String? = null,
    val flags: Long = 0,
    val parentInternalId: Long? = null,
    val parentMessageTimestamp: Long? = null,
) {
    /** A chat as the repository reads it; a thread's row carries its own thread fields. */
    data class ChatRow(
        val internalId: Long,
        val chatId: String,
        val addresseeId: String?,
        val flags: Long,
        val parentInternalId: Long?,
        val parentMessageTimestamp: Long?,
        val currentProfileId: String?,
        val isTransient: Boolean,
        val threadMeta: String? = null,
        val threadParams: String? = null,
    ) {
        val isChannel: Boolean get() = ChatFlags.isChannel(flags)
    }

    data class ChatSummary(val internalId: Long, val chatId: String)

    /** A message another one forwards (ChatDao.findRefs). */
    data class ForwardedRef(val ref: com.yandex.messaging.core.net.entities.proto.message.MessageRef)

    data class ChatState(val internalId: Long, val flags: Long) {
        /** No state flag is set. */
        fun isEmpty(): Boolean = flags == 0L
    }

    /** The seen marker of a chat: its timestamp and version. */
    data class ChatInfo(val seenMarker: Long, val version: Long)

    /** A chat's stored version beside the latest version the server announced for it. */
    class ChatSnapshot(val chatId: String, private val version: Long, private val lastVersion: Long) {
        fun currentVersion(): Long = version

        fun latestVersion(): Long = lastVersion
    }

    data class ChatUpdate(val internalId: Long, val version: Long)

    data class ChatUpdateInfo(val internalId: Long, val version: Long)
}
