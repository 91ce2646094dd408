package unnamed

import com.yandex.messaging.core.net.entities.proto.TimestampRange
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageReactions

/**
 * A chat's message updates: listeners subscribed for a range of the chat's timestamps hear each
 * reactions change of a message in that range, until their subscription is closed.
 */
class MessageStateUpdater {
    private val listeners = LinkedHashMap<MessageReactionsListener, TimestampRange>()

    fun subscribeRange(range: TimestampRange, listener: MessageReactionsListener): Subscription {
        listeners[listener] = range
        return Subscription { listeners.remove(listener) }
    }

    /** The reactions of [ref] changed to [reactions] at [version]. */
    fun onReactionsUpdated(ref: ServerMessageRef, version: Long, reactions: MessageReactions?) {
        listeners.filter { ref.timestamp in it.value }.keys.forEach { it.onMessageUpdated(ref, version, reactions) }
    }
}
