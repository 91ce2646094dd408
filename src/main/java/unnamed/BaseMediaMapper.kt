package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.internal.LocalMessageRef

/**
 * Reads a media browser tab's rows from a page of media messages: [isValid] tells whether the page can be read,
 * [map] gives the rows of the page's stored messages in [ChatCursor] order.
 */
abstract class BaseMediaMapper<T>(protected val db: MessagingDatabase) {

    abstract fun isValid(fetchResult: MediaMessageListData): Boolean

    abstract fun map(cursor: ChatCursor, fetchResult: MediaMessageListData): List<T>

    /** The stored display name of user [guid]; empty when the user is not stored. */
    protected fun displayNameOf(guid: String?): String = guid?.let { db.userInfoDao.getUserInfo(it)?.displayName }.orEmpty()

    /** For a forwarded message, its original in the chat it came from, hosted by the cursor's row; else null. */
    protected fun messageRefOf(cursor: ChatCursor): LocalMessageRef? =
        cursor.forwardedHistoryId?.let { LocalMessageRef.ofTimestampAndChat(it, cursor.forwardedChatId, cursor.timestamp) }
}
