package unnamed

import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * The chat graph's TimelineReader: reads the chat's messages as the cache stores them.
 */
class TimelineReaderImpl(
    private val persistentChat: PersistentChat,
    private val cacheStorage: CacheStorage
) : TimelineReader {

    /** The stored row at the server timestamp [ref] points at, the cursor on it; null when none is stored. */
    override fun findMessage(ref: ServerMessageRef): ChatCursor? {
        val cursor = cacheStorage.queryMessagesAt(persistentChat.internalId, ref)
        if (cursor.moveToFirst()) return cursor
        cursor.close()
        return null
    }

    override fun getLocalMessage(ref: ServerMessageRef): LocalMessage? = findMessage(ref)?.use { StoredLocalMessage(it) }

    override fun readLocalMessage(ref: LocalMessageRef): LocalMessage? = readRow(ref) { StoredLocalMessage(it) }

    override fun findServerRef(ref: LocalMessageRef): ServerMessageRef? =
        readRow(ref) { it.serverMessageRef }

    override fun getAuthorGuid(ref: LocalMessageRef): String? =
        readRow(ref) { it.authorId }

    private fun <T> readRow(ref: LocalMessageRef, read: (ChatCursor) -> T?): T? =
        cacheStorage.queryMessage(persistentChat.internalId, IdHolder(ref.timestamp)).use { cursor ->
            if (cursor.moveToFirst()) read(cursor) else null
        }
}
