package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ClientMessage

/** The messenger's socket connection while it is up, as ConnectionHolder hands it to its listeners. */
interface Connection {
    /** Sends a client message over the socket (TypingNotifier's typing notices). */
    fun send(message: ClientMessage)
}
