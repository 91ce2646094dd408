package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/** Reads a chat's stored timeline. */
interface TimelineReader {
    /** A cursor on the message's row (the caller closes it), or null when it is not stored. */
    fun findMessage(ref: ServerMessageRef): ChatCursor?
}
