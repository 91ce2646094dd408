package unnamed

/**
 * Where a timeline opens or scrolls to: the first unseen message, the last messages, or the top or
 * bottom of what is loaded. Each is one instance, compared by identity.
 */
class MessagePosition private constructor(private val name: String) {
    override fun toString() = "MessagePosition($name)"

    companion object {
        private val FIRST_UNSEEN = MessagePosition("firstUnseen")
        private val LAST_MESSAGES = MessagePosition("lastMessages")
        private val TOP = MessagePosition("top")
        private val BOTTOM = MessagePosition("bottom")

        @JvmStatic fun firstUnseen() = FIRST_UNSEEN
        @JvmStatic fun lastMessages() = LAST_MESSAGES
        @JvmStatic fun top() = TOP
        @JvmStatic fun bottom() = BOTTOM
    }
}
