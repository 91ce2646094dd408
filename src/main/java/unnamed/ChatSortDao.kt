/*
 * Describes storage for chat-sorting rows keyed by chat, user and organisation. Subclasses provide
 * the queries, counts and raw insert and update. The two concrete methods build SharingEntity
 * rows: one per chat, or one per user with no chat.
 */
package unnamed

import android.database.Cursor

abstract class ChatSortDao {
    abstract fun queryByOrg(orgId: Long): Cursor

    abstract fun queryRecent(): Cursor

    protected abstract fun hasUser(userId: String, orgId: Long): Boolean

    protected abstract fun updateUser(userId: String, orgId: Long, displayName: String?): Int

    protected abstract fun insertEntity(entity: SharingEntity): Long

    abstract fun countByChat(chatId: String): Int

    abstract fun countByUser(userId: String): Int

    abstract fun queryAll(): Cursor

    /**
     * This stores the addressee as the row's userId, along with the given sort time.
     */
    fun insertChat(chatId: String, addresseeId: String?, orgId: Long, displayName: String?, sortTime: Long) {
        insertEntity(
            SharingEntity(
                chatId = chatId,
                userId = addresseeId,
                orgId = orgId,
                displayName = displayName,
                sortTime = sortTime
            )
        )
    }

    /**
     * The row is looked up by both user and organisation. A new row has a null chatId, and an
     * existing one only gets its display name updated. The update's returned row count is ignored.
     */
    fun insertOrUpdateUser(userId: String, orgId: Long, displayName: String?) {
        if (!hasUser(userId, orgId)) {
            insertEntity(SharingEntity(chatId = null, userId = userId, orgId = orgId, displayName = displayName))
        } else {
            updateUser(userId, orgId, displayName)
        }
    }
}
