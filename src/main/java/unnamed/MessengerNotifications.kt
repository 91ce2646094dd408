package unnamed

/** The messenger's notification settings and texts, keyed by the chat's notification channel. */
interface MessengerNotifications {
    /** The platform defaults (sound, vibration, lights flags) a chat notification is built with. */
    val notificationCategory: Int

    fun titleFor(channelId: String, inApp: Boolean): String

    fun messageTextFor(channelId: String, inApp: Boolean, uniqueMessageId: Long): String

    companion object {
        /** One notification id per chat, from the chat's internal id. */
        @JvmStatic
        fun notificationIdForChat(chatInternalId: Long): Int = chatInternalId.hashCode()
    }
}
