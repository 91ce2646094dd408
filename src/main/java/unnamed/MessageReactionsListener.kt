package unnamed

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageReactions

/** Hears that a message's reactions changed (MessageStateUpdater): the message, the reactions' new version and the reactions. */
interface MessageReactionsListener {
    fun onMessageUpdated(ref: ServerMessageRef, version: Long, reactions: MessageReactions?)
}
