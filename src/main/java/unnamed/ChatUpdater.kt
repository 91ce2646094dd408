package unnamed

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ThreadState
import com.yandex.messaging.internal.entities.Message

/**
 * Writes chat rows: the chat's data, history position, seen and read markers, threads, language,
 * settings; its writes reach listeners when MessageCacheUpdater flushes. The calls are those
 * MessageCacheUpdater makes.
 */
interface ChatUpdater {
    fun updateThread(chatInternalId: Long, threadChatId: String, threadState: ThreadState)

    /** The chat's sync point, at most [timestamp]. */
    fun getSyncTimestamp(chatInternalId: Long, timestamp: Long): Long

    fun setParticipantsCount(chatInternalId: Long, participantsCount: Long)

    fun updateChat(chat: ChatData, force: Boolean)

    /** Stores a chat's history answer; the chat's internal id, or null when nothing was stored. */
    fun updateHistory(chat: ChatHistoryResponse, force: Boolean): Long?

    fun setTransient(chatInternalId: Long, isTransient: Boolean)

    /** Marks the chat as one the server has (or has not). */
    fun setExisting(chatId: String, existing: Boolean)

    fun setLanguage(chatInternalId: Long, lang: String)

    fun setMemberRights(chatInternalId: Long, userId: String, rights: Int)

    fun setMutings(bucket: ChatMutingsBucket)

    fun updateTimestamp(chatInternalId: Long, timestamp: Long)

    fun reset(chatInternalId: Long)

    fun updateSeenState(chatInternalId: Long, seenMarker: Long, sequenceNumber: Long, version: Long)

    fun updateReadMarker(chatInternalId: Long, seenMarker: Long, sequenceNumber: Long)

    /** Writes the chats waiting to be written. */
    fun flush()

    fun resetRights(chatId: String, shouldDropRights: Boolean)

    fun flush(chatInternalId: Long)

    fun updateMaxTimestamp(chatInternalId: Long, maxTimestamp: Long)

    /** Drops the cached chat rows (done on flush for user accounts). */
    fun flushCache()

    fun saveMessageData(chatInternalId: Long, message: Message)

    fun getOrCreateInternalId(chatId: String, chatName: String): Long
}
