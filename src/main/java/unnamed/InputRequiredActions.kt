package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/**
 * The message actions that the chat's input carries out: a reply puts the message in the input's
 * quote. The input's panel that does it is not in the first commit.
 */
interface InputRequiredActions {
    fun reply(chatId: String, messageRef: ServerMessageRef)
}
