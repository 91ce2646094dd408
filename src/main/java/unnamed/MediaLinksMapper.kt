/*
 * Turns a chat cursor plus a fetched media list into link browser items. map pairs each metadata
 * entry with the server timestamp of the message at the same index, then walks the cursor and
 * builds one item per row whose timestamp has metadata with links. Rows lacking a timestamp,
 * metadata or links are skipped and reported through Asserts unless it is disabled. A row
 * repeating an already seen timestamp is dropped.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.LocalMessageRef

class MediaLinksMapper(db: MessagingDatabase) : BaseMediaMapper<LinkBrowserItem>(db) {

    private fun getTimestampNs(outMessage: ChatHistoryResponse.Item): Long =
        outMessage.serverMessage.serverMessageInfo.timestamp

    private fun buildLinkEntry(
        cursor: ChatCursor,
        metadataByTimestamp: Map<Long, MediaMessageListData.Metadata>
    ): LinkBrowserItem? {
        // The timestamp is the join key between cursor rows and fetched metadata.
        val timestamp = cursor.nullableTimestamp
        if (timestamp == null) {
            if (!Asserts.isDisabled()) {
                Asserts.fail("Illegal message timestamp")
            }
            return null
        }

        val metadata = metadataByTimestamp[timestamp]
        if (metadata == null) {
            if (!Asserts.isDisabled()) {
                Asserts.fail("No metadata for historyId")
            }
            return null
        }

        val links = metadata.links
        if (!Asserts.isDisabled() && links.isNullOrEmpty()) {
            Asserts.fail("No links in metadata")
        }
        if (links.isNullOrEmpty()) {
            return null
        }

        // Filled from the preview. The URL falls back to the first link when there is no preview
        // URL.
        val data = LinkBrowserItem.BrowserLinkData(
            url = metadata.preview?.url ?: links.first(),
            favIcon = metadata.preview?.favicon,
            image = metadata.preview?.imageUrl,
            title = metadata.preview?.title,
            description = metadata.preview?.description,
            width = metadata.preview?.width,
            height = metadata.preview?.height
        )
        return LinkBrowserItem(
            LocalMessageRef.ofTimestamp(timestamp),
            links,
            !cursor.isOwn(),
            displayNameOf(cursor.authorId),
            messageRefOf(cursor),
            data
        )
    }

    override fun isValid(fetchResult: MediaMessageListData): Boolean =
        fetchResult.metadata != null

    override fun map(cursor: ChatCursor, fetchResult: MediaMessageListData): List<LinkBrowserItem> {
        // Expects messages to line up with metadata index for index. If two entries share a
        // timestamp, toMap keeps the last one.
        val metadataMap = requireNotNull(fetchResult.metadata)
            .mapIndexed { index, metadata ->
                getTimestampNs(fetchResult.messages[index]) to metadata
            }
            .toMap()
        val items = mutableListOf<LinkBrowserItem>()
        val counter = mutableSetOf<Long>()
        for (i in 0 until cursor.count) {
            cursor.moveToPosition(i)
            buildLinkEntry(cursor, metadataMap)
                ?.takeIf { counter.add(it.messageRef.timestamp) }
                ?.let(items::add)
        }
        return items
    }
}
