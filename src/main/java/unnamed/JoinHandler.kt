package unnamed

import com.yandex.messaging.ChatRequest

/** Joins the user to a chat (the discovery row's join button). */
interface JoinHandler {
    fun join(chatRequest: ChatRequest)
}
