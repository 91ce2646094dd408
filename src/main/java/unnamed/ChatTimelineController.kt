package unnamed

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MediaMessageData

/**
 * A chat's timeline as its chat component keeps it: subscribers hear the local timeline item of a
 * message, now and whenever it changes, until they close their subscription.
 */
interface ChatTimelineController {
    fun subscribeMessage(listener: MessageListener, serverMessageRef: ServerMessageRef): Subscription

    /** Subscribers hear the chat's last message, now and whenever another one becomes the last. */
    fun subscribe(listener: MessageListener): Subscription

    /** The user's message with a file was taken by the server at [timestamp]. */
    fun onFileMessageSent(chat: PersistentChat, timestamp: Long, data: MediaMessageData)

    /** The user's gallery was taken by the server at [timestamp]. */
    fun onGalleryMessageSent(chat: PersistentChat, timestamp: Long, data: GalleryMessageData)

    fun interface MessageListener {
        fun onMessage(message: LocalMessage)
    }
}
