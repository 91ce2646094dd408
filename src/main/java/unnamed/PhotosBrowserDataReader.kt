package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.ImageMessageData

/** The photos tab's rows: each stored image message of the page, in cursor order (other messages give none). */
class PhotosBrowserDataReader(db: MessagingDatabase) : BaseMediaMapper<PhotosBrowserItem>(db) {

    override fun isValid(fetchResult: MediaMessageListData): Boolean = true

    override fun map(cursor: ChatCursor, fetchResult: MediaMessageListData): List<PhotosBrowserItem> =
        (0 until cursor.count).mapNotNull { position ->
            cursor.moveToPosition(position)
            (cursor.messageData as? ImageMessageData)?.let {
                PhotosBrowserItem.fromImageMessageData(LocalMessageRef.ofTimestamp(cursor.timestamp), it)
            }
        }
}
