package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/** Deletes a message of the open chat (the isolated chat graph hands TimelineUserActions' deletion). */
fun interface DeleteMessagesHandler {
    fun delete(ref: ServerMessageRef)
}
