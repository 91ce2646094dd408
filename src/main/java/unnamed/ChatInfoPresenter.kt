/*
 * Carries the chat info screen's source and chat id through a Bundle: the Bundle constructor reads
 * back what toBundle writes, with the source stored by the base class's createBundle and read by
 * parseSource.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredString

/** Arguments of the chat info screen: the source and the chat shown. */
data class ChatInfoPresenter(
    override val source: ChatSource,
    val chatId: String,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.ChatInfo"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle), bundle.getRequiredString(KEY_CHAT_ID))

    override fun toBundle(): Bundle = createBundle().apply { putString(KEY_CHAT_ID, chatId) }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
    }
}
