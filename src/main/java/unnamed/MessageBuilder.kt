package unnamed

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.entities.Message

/** Turns a message as the server sends it into the message the cache stores; null when there is nothing to store. */
interface MessageBuilder {
    fun build(message: ServerMessage): Message?

    /** The message of [serverMessage]'s plain part [plain]. */
    fun buildMessage(serverMessage: ServerMessage, plain: PlainMessage): Message

    /** The messages of [items] that have something to store, in order. */
    fun build(items: Array<ChatHistoryResponse.Item>): Array<Message>? = items.mapNotNull { build(it.serverMessage) }.toTypedArray()
}
