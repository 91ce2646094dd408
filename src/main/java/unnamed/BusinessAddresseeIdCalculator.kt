package unnamed

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.entities.ChatId

/** The other member of a private (personal) chat, seen from the current user; null for any other chat. */
class BusinessAddresseeIdCalculator(private val credentials: Credentials) {

    fun calculate(chatData: ChatData): String? {
        val chatId = ChatId.parse(chatData.chatId) as? ChatId.PrivateChatId ?: return null
        return chatId.addressee(credentials.currentUserId())
    }
}
