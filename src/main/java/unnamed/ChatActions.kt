package unnamed

import com.yandex.messaging.ChatRequest

/** The user's actions on a chat, sent to the backend (here the members the built files call). */
interface ChatActions {
    /** Asks for the voice message file [fileId] of the chat to be downloaded. */
    fun requestVoiceFile(chatRequest: ChatRequest, fileId: String)
}
