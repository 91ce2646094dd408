package unnamed

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * A chat's timeline as its chat component keeps it: subscribers hear the local timeline item of a
 * message, now and whenever it changes, until they close their subscription.
 */
interface ChatTimelineController {
    fun subscribeMessage(listener: MessageListener, serverMessageRef: ServerMessageRef): Subscription

    /** Subscribers hear the chat's last message, now and whenever another one becomes the last. */
    fun subscribe(listener: MessageListener): Subscription

    /** Subscribers get the chat's stored timeline (a cursor), now and after each storage change. */
    fun subscribe(listener: Listener): Subscription

    /** As [subscribe], for a timeline opened at its newest message. */
    fun subscribeAtBottom(listener: Listener): Subscription

    /** As [subscribe], for a timeline opened at its oldest stored message. */
    fun subscribeAtTop(listener: Listener): Subscription

    /** As [subscribe], for a timeline opened at [ref]. */
    fun subscribeAtMessage(listener: Listener, ref: ServerMessageRef): Subscription

    /** The user's message with a file was taken by the server at [timestamp]. */
    fun onFileMessageSent(chat: PersistentChat, timestamp: Long, data: MediaMessageData)

    /** The user's gallery was taken by the server at [timestamp]. */
    fun onGalleryMessageSent(chat: PersistentChat, timestamp: Long, data: GalleryMessageData)

    /** Stores a history answer for the chat: its chat data, then its messages (built from the server's, oldest first). */
    fun saveHistory(updater: MessageCacheUpdater, chat: ChatHistoryResponse, force: Boolean)

    /** Stores one message of the chat (a search's find) in its timeline. */
    fun insertMessage(updater: CacheStorage.Updater, message: Message)

    interface Listener {
        /** Before the first timeline is told. */
        fun onStart() {}

        fun onTimelineUpdated(timelineCursor: ChatCursor, operations: TimelineOperations, threadHeaderMessageCursor: ChatCursor?)
    }

    fun interface MessageListener {
        fun onMessage(message: LocalMessage)
    }
}
