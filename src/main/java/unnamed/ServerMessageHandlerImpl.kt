package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * Stores a message that came from the server: [messageBuilder] makes the cached message, and the cache's updater
 * stores it in [chat] (or, with no chat given, in the stored chat its own chat id names; dropped when none is
 * stored). The flush tells the chat's timeline and counters.
 */
class ServerMessageHandlerImpl(
    private val cacheStorage: CacheStorage,
    private val messageBuilder: MessageBuilder,
) : ServerMessageHandler {

    override fun handle(message: ServerMessage, chat: PersistentChat?) {
        val built = messageBuilder.build(message) ?: return
        cacheStorage.createMessageCacheUpdater().use {
            if (chat != null) it.processMessage(chat, built) else it.processMessageForChat(built)
            it.flushUpdates()
        }
    }
}
