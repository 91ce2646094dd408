/*
 * Builds a chat's notification channel id and titles by passing the chat's internal id, chat id
 * and the name read from BaseChatController to NotificationChannelHelper.
 */
package unnamed

import com.yandex.messaging.internal.authorized.chat.BaseChatController

class ChatNotificationTextHelper(
    private val persistentChat: PersistentChat,
    private val nameReader: BaseChatController,
    private val notificationChannelHelper: NotificationChannelHelper
) {
    fun getChannelId() = notificationChannelHelper.getChannelId(persistentChat.internalId)
    fun getNotificationTitle() = notificationChannelHelper.getChatTitle(
        persistentChat.internalId, persistentChat.chatId, nameReader.readName()
    )

    /**
     * Private chats and chats in a supported namespace get the full notification title. Every
     * other chat gets the helper's default title for its internal id.
     */
    fun getDisplayTitle(): String {
        return when {
            persistentChat.isPrivate -> getNotificationTitle()
            persistentChat.isSupportedNamespace -> getNotificationTitle()
            else -> notificationChannelHelper.getDefaultTitle(persistentChat.internalId)
        }
    }
}
