package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredString

/** Arguments of the screen under the key "Messaging.Arguments.Key.Stars.List": the source it was opened from and the chat whose starred messages it lists. */
data class StarsListArguments(override val source: ChatSource, val chatId: String) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.Stars.List"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle), bundle.getRequiredString(KEY_CHAT_ID))

    override fun toBundle(): Bundle = createBundle().apply { putString(KEY_CHAT_ID, chatId) }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
    }
}
