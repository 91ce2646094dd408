package unnamed

/** A row of ChatFilterStore's links: the chat [chatId] is in the chat filter [filterId]. */
data class FilterChatEntity(val filterId: String, val chatId: String)
