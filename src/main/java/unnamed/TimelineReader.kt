package unnamed

import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef

/** Reads a chat's stored timeline. */
interface TimelineReader {
    /** A cursor on the message's row (the caller closes it), or null when it is not stored. */
    fun findMessage(ref: ServerMessageRef): ChatCursor?

    /** The stored message [ref] points at, read at once; null when it is not stored. */
    fun getLocalMessage(ref: ServerMessageRef): LocalMessage?

    /** The stored message [ref] points at (by its local timestamp), read at once; null when it is not stored. */
    fun readLocalMessage(ref: LocalMessageRef): LocalMessage?

    /** The server reference of a stored message, or null when it has none. */
    fun findServerRef(ref: LocalMessageRef): ServerMessageRef?

    /** The guid of the message's author, or null when the message is not stored. */
    fun getAuthorGuid(ref: LocalMessageRef): String?
}
