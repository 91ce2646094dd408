package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/** Deletes a message of the chat (the message menu's delete item, once confirmed). */
fun interface DeleteCommand {
    fun execute(ref: ServerMessageRef)
}
