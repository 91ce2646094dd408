package unnamed

/**
 * A chat's debug log (ChatHistoryLoader's logger; ChatSessionState keeps one too): lines go to the
 * SDK's log while it is enabled.
 */
class ChatStateHolder {
    fun log(message: String) {
        if (Logger.isEnabled()) Logger.log("ChatState", message)
    }
}
