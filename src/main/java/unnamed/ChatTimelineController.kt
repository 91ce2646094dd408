package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/**
 * A chat's timeline as its chat component keeps it: subscribers hear the local timeline item of a
 * message, now and whenever it changes, until they close their subscription.
 */
interface ChatTimelineController {
    fun subscribeMessage(listener: MessageListener, serverMessageRef: ServerMessageRef): Subscription

    fun interface MessageListener {
        fun onMessage(message: LocalMessage)
    }
}
