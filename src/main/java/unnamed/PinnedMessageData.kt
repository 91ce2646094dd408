package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/** The chat's pinned message: the message as the timeline holds it, and where it stands. */
class PinnedMessageData(
    val message: LocalMessage,
    val messageRef: ServerMessageRef
)
