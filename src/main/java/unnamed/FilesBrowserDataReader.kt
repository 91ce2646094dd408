package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.FileMessageData

/** The files tab's rows: each stored file message of the page, in cursor order (other messages give none). */
class FilesBrowserDataReader(db: MessagingDatabase) : BaseMediaMapper<FileBrowserItem>(db) {

    override fun isValid(fetchResult: MediaMessageListData): Boolean = true

    override fun map(cursor: ChatCursor, fetchResult: MediaMessageListData): List<FileBrowserItem> =
        (0 until cursor.count).mapNotNull { position ->
            cursor.moveToPosition(position)
            (cursor.messageData as? FileMessageData)?.let {
                FileBrowserItem.fromFileMessageData(LocalMessageRef.ofTimestamp(cursor.timestamp), it)
            }
        }
}
