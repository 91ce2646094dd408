package unnamed

/** The notification channel of each chat (by its internal id) and the titles shown for it. */
interface NotificationChannelHelper {
    fun getChannelId(chatInternalId: Long): String

    fun getChatTitle(chatInternalId: Long, chatId: String, chatName: String): String

    fun getDefaultTitle(chatInternalId: Long): String
}
