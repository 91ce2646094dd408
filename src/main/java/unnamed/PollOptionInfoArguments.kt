/*
 * Arguments for a poll option info screen. They identify a message by chat id and timestamp, along
 * with an optional original message and an answer id. toBundle writes them and the Bundle
 * constructor reads them back under the same keys, with KEY naming this argument type.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredInt
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredLong
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredString

class PollOptionInfoArguments(
    override val source: ChatSource,
    val chatId: String,
    val messageTimestamp: Long,
    val originalMessageChatId: String?,
    val originalMessageTimestamp: Long?,
    val answerId: Int,
) : MessengerArguments() {

    override val key: String
        get() = KEY

    /**
     * Missing required values are handled by the getRequired helpers. A missing original chat id
     * becomes null.
     */
    constructor(bundle: Bundle) : this(
        source = MessengerArguments.parseSource(bundle),
        chatId = bundle.getRequiredString(KEY_MESSAGE_CHAT_ID),
        messageTimestamp = bundle.getRequiredLong(KEY_MESSAGE_TIMESTAMP),
        originalMessageChatId = bundle.getString(KEY_ORIGINAL_MESSAGE_CHAT_ID),
        originalMessageTimestamp = if (bundle.containsKey(KEY_ORIGINAL_MESSAGE_TIMESTAMP)) {
            bundle.getLong(KEY_ORIGINAL_MESSAGE_TIMESTAMP)
        } else {
            null
        },
        answerId = bundle.getRequiredInt(KEY_ANSWER_ID)
    )

    /**
     * Starts from the base class's createBundle.
     */
    override fun toBundle() = createBundle().apply {
        putString(KEY_MESSAGE_CHAT_ID, chatId)
        putLong(KEY_MESSAGE_TIMESTAMP, messageTimestamp)
        // Optional values are written only when present, which matches the containsKey and
        // getString checks when reading.
        originalMessageChatId?.let { putString(KEY_ORIGINAL_MESSAGE_CHAT_ID, it) }
        originalMessageTimestamp?.let { putLong(KEY_ORIGINAL_MESSAGE_TIMESTAMP, it) }
        putInt(KEY_ANSWER_ID, answerId)
    }

    private companion object {
        const val KEY = "Messaging.Arguments.Key.PollOptionInfo"
        const val KEY_MESSAGE_CHAT_ID = "message_chat_id"
        const val KEY_MESSAGE_TIMESTAMP = "message_timestamp"
        const val KEY_ORIGINAL_MESSAGE_CHAT_ID = "original_message_chat_id"
        const val KEY_ORIGINAL_MESSAGE_TIMESTAMP = "original_message_timestamp"
        const val KEY_ANSWER_ID = "answer_id"
    }
}
