/*
 * Carries the participants screen's arguments, written to and read back from a Bundle.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredString

/** Arguments of the participants screen: the source, the chat, and whether its members are a channel's subscribers. */
data class ParticipantsArguments(
    override val source: ChatSource,
    val chatId: String,
    val isSubscriber: Boolean,
) : MessengerArguments() {
    /**
     * Fixed key that identifies these arguments.
     */
    override val key: String = "Messaging.Arguments.Key.Participants"

    /**
     * The chat id is required, while a missing subscriber flag reads as false.
     */
    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getRequiredString(KEY_CHAT_ID),
        bundle.getBoolean(KEY_IS_SUBSCRIBER),
    )

    /**
     * Adds the chat id and subscriber flag to createBundle's bundle, under the keys the Bundle
     * constructor reads back.
     */
    override fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putBoolean(KEY_IS_SUBSCRIBER, isSubscriber)
    }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
        const val KEY_IS_SUBSCRIBER = "Messaging.Arguments.IsSubscriber"
    }
}
