/*
 * Carries the poll results screen's arguments through a Bundle: toBundle writes them under fixed
 * keys and the Bundle constructor reads them back.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredLong
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredString

/**
 * Arguments of the poll results screen: the poll message (chat and timestamp) and, for a poll shown
 * in a thread or a forward, the original message it came from.
 */
data class PollInfoArguments(
    override val source: ChatSource,
    val chatId: String,
    val messageTimestamp: Long,
    val originalMessageChatId: String? = null,
    val originalMessageTimestamp: Long? = null,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.PollInfo"

    /**
     * Chat id and timestamp must be present; the original timestamp is read only when its key
     * exists, because getLong would give 0 for a missing key.
     */
    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getRequiredString(KEY_CHAT_ID),
        bundle.getRequiredLong(KEY_TIMESTAMP),
        bundle.getString(KEY_ORIGINAL_CHAT_ID),
        if (bundle.containsKey(KEY_ORIGINAL_TIMESTAMP)) bundle.getLong(KEY_ORIGINAL_TIMESTAMP) else null,
    )

    override fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putLong(KEY_TIMESTAMP, messageTimestamp)
        putString(KEY_ORIGINAL_CHAT_ID, originalMessageChatId)
        // A null timestamp writes no key, so the constructor restores null; for example, 42 comes
        // back as 42 and null comes back as null.
        originalMessageTimestamp?.let { putLong(KEY_ORIGINAL_TIMESTAMP, it) }
    }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
        const val KEY_TIMESTAMP = "Messaging.Arguments.MessageTimestamp"
        const val KEY_ORIGINAL_CHAT_ID = "Messaging.Arguments.OriginalMessageChatId"
        const val KEY_ORIGINAL_TIMESTAMP = "Messaging.Arguments.OriginalMessageTimestamp"
    }
}
