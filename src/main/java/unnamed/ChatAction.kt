package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo

/**
 * An action on one chat, carried out once the chat's graph is there: [attach] runs with the chat's
 * stored info and its graph (ChatActions2Impl hands the chat's actions over this way).
 */
abstract class ChatAction(val chatRequest: ChatRequest) {
    abstract fun attach(info: ChatInfo, chatComponent: ChatComponent)
}
