package com.yandex.messaging.ui.starred

import android.content.res.Resources
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.paging.ItemDataSource
import unnamed.ChatCursor
import unnamed.MessageBuilder
import unnamed.StarredMessageViewerItem
import unnamed.describe

/**
 * The starred messages of one chat, newest first, as the chat's stored rows hold them (a starred
 * row carries [ChatCursor.FLAG_STARRED]; a row not yet given its server timestamp is left out).
 * The list starts at the newest stored message, so only older pages follow; no server call asks
 * for starred messages, so [userScopeBridge] and [messageBuilder] are not used.
 */
class StarredMessagesViewerDataSource(
    private val resources: Resources,
    private val chatId: String,
    private val storage: CacheStorage,
    userScopeBridge: UserComponentBinder,
    messageBuilder: MessageBuilder,
) : ItemDataSource<Long, StarredMessageViewerItem> {

    private val chat: ChatInfo? by lazy { storage.getChatInfo(chatId) }

    override fun getKey(item: StarredMessageViewerItem): Long = item.key

    override fun loadInitial(callback: ItemDataSource.Callback<StarredMessageViewerItem>) {
        callback.onResult(olderThan(Long.MAX_VALUE, INITIAL_SIZE))
    }

    override fun loadBefore(key: Long, loadSize: Int, callback: ItemDataSource.Callback<StarredMessageViewerItem>) {
        callback.onResult(olderThan(key, loadSize))
    }

    override fun loadAfter(key: Long, loadSize: Int, callback: ItemDataSource.Callback<StarredMessageViewerItem>) {
        callback.onResult(ItemDataSource.Page.empty())
    }

    override fun close() = Unit

    /** Up to [count] starred messages older than [key], newest first, read through the rows in batches. */
    private fun olderThan(key: Long, count: Int): ItemDataSource.Page<StarredMessageViewerItem> {
        val chat = chat
        if (chat == null || chat.isDeleted) return ItemDataSource.Page.empty()
        val items = ArrayList<StarredMessageViewerItem>()
        var upTo = key - 1
        var exhausted = false
        while (items.size < count && !exhausted) {
            var rows = 0
            val from = upTo
            storage.getCursorUpTo(chat.internalId, upTo, SCAN_BATCH).use { cursor ->
                while (cursor.moveToNext()) {
                    rows++
                    val timestamp = cursor.timestamp
                    if (timestamp == -1L) continue
                    upTo = minOf(upTo, timestamp - 1)
                    if (cursor.isStarred && !cursor.isBoundaryRow && items.size < count) items.add(itemOf(cursor))
                }
            }
            exhausted = items.size < count && (rows < SCAN_BATCH || upTo == from || upTo < 0)
        }
        return ItemDataSource.Page(items, hasPrev = false, hasNext = !exhausted)
    }

    private fun itemOf(cursor: ChatCursor): StarredMessageViewerItem {
        val data = cursor.messageData
        val text = if (data is MediaMessageData) data.describe(resources) else data.text
        return StarredMessageViewerItem(
            LocalMessageRef.ofTimestamp(cursor.timestamp),
            cursor.serverMessageRef,
            cursor.authorId,
            text,
            cursor.isOwn,
        )
    }

    private companion object {
        const val INITIAL_SIZE = 20
        const val SCAN_BATCH = 100
    }
}
