/*
 * Pages one chat's image messages for the viewer on top of ChatMediaPager. loadInitial returns the
 * opening gallery as the first page and says more may lie on both sides. select fills each side in
 * two passes: image-row timestamps come from the message table within a range, and then those
 * messages are read through the storage cursor. caption gives every item its author's display name
 * and its formatted date.
 */
package com.yandex.messaging.ui.imageviewer

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.chat.ChatInfoHolder
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.paging.ItemDataSource
import unnamed.ChatCursor
import unnamed.ChatMediaPager
import unnamed.DateFormatter
import unnamed.ImageViewerItem
import unnamed.MessageBuilder

/**
 * The image viewer's pages of one chat: first the gallery it was opened with, then the chat's image
 * messages on either side of it, oldest first, each titled with its author and dated.
 */
internal class ImageViewerDataSource(
    chatId: String,
    initial: ImageViewerInfo,
    private val gallery: List<ImageViewerInfo>,
    private val messageDatabase: MessagingDatabase,
    cacheStorage: CacheStorage,
    userComponentBinder: UserComponentBinder,
    chatComponentFactory: ChatInfoHolder.Decoder,
    private val dateFormatter: DateFormatter,
    private val messageActions: ImageViewerMessageActions?,
    messageBuilder: MessageBuilder,
    saveSlideshowTime: Boolean,
) : ChatMediaPager<ImageViewerItem>(chatId, cacheStorage, userComponentBinder, messageBuilder, false) {

    /**
     * Image is the only request message type selected.
     */
    override val mediaSelection = arrayOf(RequestMessageType.IMAGE)

    /** The gallery's images, titled from their stored messages where the chat is stored. */
    override fun loadInitial(callback: ItemDataSource.Callback<ImageViewerItem>) {
        // Read once into a local. When it is null, no captions are looked up and every item gets a
        // null title and subtitle.
        val chat = chat
        // Only entries with a local message ref give a timestamp, and entries that share a
        // timestamp are queried once.
        val timestamps = gallery.mapNotNull { it.localMessageRef?.timestamp }.distinct()
        val captions = HashMap<Long, Pair<String?, String?>>()
        if (chat != null && timestamps.isNotEmpty()) {
            storage.queryCursor(chat.internalId, timestamps, reversed).use { cursor ->
                while (cursor.moveToNext()) captions[cursor.timestamp] = caption(cursor)
            }
        }
        // Every gallery entry becomes an item in gallery order. An entry with no ref or no stored
        // row gets a null title and subtitle.
        val items = gallery.map { info ->
            val caption = captions[info.localMessageRef?.timestamp]
            ImageViewerItem(info, messageActions, caption?.first, caption?.second)
        }
        // Both sides are reported as possibly having more items.
        callback.onResult(ItemDataSource.Page(items, hasPrev = true, hasNext = true))
    }

    /** The chat's stored image messages strictly between [from] and [to], at most [size] of them. */
    override fun select(chat: ChatInfo, from: Long, to: Long, size: Int): List<ImageViewerItem> {
        // An empty or inverted range returns nothing without a query.
        if (from >= to) return emptyList()
        val timestamps = ArrayList<Long>()
        // Both bounds move inward by one so that the ends are excluded: from 10 and to 20 ask for
        // 11 through 19.
        messageDatabase.messageDao.queryRangeWithDataTypes(
            chat.internalId, from + 1, to - 1, size, intArrayOf(MessageData.TYPE_IMAGE), reversed
        ).use { rows ->
            val column = rows.getColumnIndexOrThrow(ChatCursor.COLUMN_TIMESTAMP)
            // The first pass collects only the timestamps of rows with image data.
            while (rows.moveToNext()) timestamps.add(rows.getLong(column))
        }
        // With no image rows in the range, the second query is skipped.
        if (timestamps.isEmpty()) return emptyList()
        val items = ArrayList<ImageViewerItem>()
        storage.queryCursor(chat.internalId, timestamps, reversed).use { cursor ->
            while (cursor.moveToNext()) {
                // Rows whose data is not ImageMessageData are skipped, so a page may hold fewer
                // than size items.
                val data = cursor.messageData as? ImageMessageData ?: continue
                val info = ImageViewerInfo.fromImageMessageData(LocalMessageRef.ofTimestamp(cursor.timestamp), data)
                // The caption is read from the same cursor row before the cursor moves on.
                val caption = caption(cursor)
                items.add(ImageViewerItem(info, messageActions, caption.first, caption.second))
            }
        }
        return items
    }

    /** The row's author name and date. */
    private fun caption(cursor: ChatCursor): Pair<String?, String?> =
        cursor.authorId?.let { messageDatabase.userInfoDao.getUserInfo(it)?.displayName } to
            dateFormatter.format(cursor.messageDate)
}
