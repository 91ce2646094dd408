/*
 * Resolves the notification id, title and message text for one chat, using the helper's channel id
 * as the lookup key into the notifications object.
 */
package unnamed

class ChatNotificationInfo(
    private val persistentChat: PersistentChat,
    private val chatNotificationChannelProvider: ChatNotificationTextHelper,
    private val messengerNotifications: MessengerNotifications
) {
    /**
     * Recomputed on every read from the chat's internal id, so nothing is cached here.
     */
    val chatNotificationId: Int
        get() = MessengerNotifications.notificationIdForChat(persistentChat.internalId)

    fun getNotificationTitle(inApp: Boolean): String {
        var key = chatNotificationChannelProvider.getChannelId()
        return messengerNotifications.titleFor(key, inApp)
    }

    /**
     * Uses the same channel-id key as the title, plus the message id to pick the text.
     */
    fun getMessageNotificationText(uniqueMessageId: Long, inApp: Boolean): String {
        var key = chatNotificationChannelProvider.getChannelId()
        return messengerNotifications.messageTextFor(key, inApp, uniqueMessageId)
    }
}
