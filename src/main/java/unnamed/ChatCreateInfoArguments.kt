/*
 * Carries a chat source and chat type between screens as a Bundle; the Bundle constructor reads
 * the "key_chat_type" entry that toBundle writes.
 */
package unnamed

import android.os.Bundle

import com.yandex.messaging.navigation.MessengerArguments

data class ChatCreateInfoArguments(
    override val source: ChatSource,
    val chatType: String
) : MessengerArguments() {

    constructor(bundle: Bundle) : this(
        source = MessengerArguments.parseSource(bundle),
        chatType = bundle.getString("key_chat_type") ?: throw IllegalStateException("missing required key")
    )

    override val key: String = "Messaging.Arguments.Key.ChatCreateInfo"


    fun isChannel() = chatType == "channel"

    override fun toBundle(): Bundle = createBundle().apply {
        putString("key_chat_type", chatType)
    }

}
