package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/**
 * Whether a message may be shared to another chat or opened online (its chat is public: a channel),
 * and the server's reference to it.
 */
class MessageShareInfo(
    private val serverMessageRef: ServerMessageRef?,
    private val isPublic: Boolean,
) {
    fun serverMessageRef(): ServerMessageRef? = serverMessageRef

    fun canShareInChat(): Boolean = isPublic

    fun canOpenOnline(): Boolean = isPublic
}
