package unnamed

import com.yandex.messaging.internal.LocalMessageRef

/** Sends a chat's outgoing messages and drops the local copy of one that will not be sent. */
interface OutgoingMessageHandler {
    fun send(message: OutgoingMessage, callback: SendCallback): CancellableCall

    fun removeMessage(ref: LocalMessageRef)
}
