package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

/**
 * Arguments of the contact info screen: the source, the private chat (absent when the screen is
 * opened for a user from outside a chat) and the contact's user id.
 */
data class ContactInfoArguments(
    override val source: ChatSource,
    val chatId: String?,
    val userId: String?,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.ContactInfo"

    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getString(KEY_CHAT_ID),
        bundle.getString(KEY_USER_ID),
    )

    override fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putString(KEY_USER_ID, userId)
    }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
        const val KEY_USER_ID = "Messaging.Arguments.UserId"
    }
}
