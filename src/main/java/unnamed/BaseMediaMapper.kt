package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.MediaMessageListData

/**
 * Reads a media browser tab's rows from a page of media messages: [isValid] tells whether the page can be read,
 * [map] gives the rows of the page's stored messages in [ChatCursor] order.
 */
abstract class BaseMediaMapper<T>(protected val db: MessagingDatabase) {

    abstract fun isValid(fetchResult: MediaMessageListData): Boolean

    abstract fun map(cursor: ChatCursor, fetchResult: MediaMessageListData): List<T>
}
