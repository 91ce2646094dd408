package unnamed

/** What the starred messages list is opened for: the chat whose starred messages it shows. */
data class StarredMessagesArguments(val chatId: String)
