package unnamed

/** A chat's invite link (GetChatLinkUseCase): the chat and the web address that joins it. */
data class ChatLink(val chatId: String, val url: String)
