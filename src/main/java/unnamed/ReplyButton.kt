package unnamed

/**
 * A bot's button under its message, as the chat screen answers its tap: a button with a url opens it,
 * another sends its text with its callback data and id. No file of the tree receives or shows such buttons.
 */
data class ReplyButton(val text: String, val data: Map<String, Any>?, val callbackId: String?, val action: Action) {
    data class Action(val url: String?)
}
