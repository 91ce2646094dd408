package unnamed

/** A pinned chat as the reorder screen lists it; the chat id is also its key in the list. */
class PinnedChat(private val chatId: String) {
    fun getChatId(): String = chatId

    fun getKey(): String = chatId
}
