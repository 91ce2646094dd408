package unnamed

import com.yandex.messaging.ChatRequest

/** The user's actions on a chat, sent to the backend (here the members the built files call). */
interface ChatActions {
    /** Asks for the voice message file [fileId] of the chat to be downloaded. */
    fun requestVoiceFile(chatRequest: ChatRequest, fileId: String)

    /** Opens the role change of the chat member [uuid]. */
    fun changeRole(uuid: String)

    /** Opens the chat's settings (from the menu of the member [uuid]). */
    fun openChatSettings(uuid: String)
}
