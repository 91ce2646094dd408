package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ServerMessage

/** Applies a message that came from the server (to the cache, the timeline, notifications); the chat when the caller knows it. */
interface ServerMessageHandler {
    fun handle(message: ServerMessage, chat: PersistentChat?)
}
