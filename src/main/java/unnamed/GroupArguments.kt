package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.navigation.MessengerArguments.Companion.getRequiredString

/**
 * Arguments of the screen under the key "Messaging.Arguments.Key.GROUP" (a group's or department's
 * participants in a chat): the source, the chat, the group's or department's content uuid (BusinessItem.uuid) and the title its screen shows.
 */
data class GroupArguments(
    override val source: ChatSource,
    val chatId: String,
    val contentUuid: String,
    val title: String,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.GROUP"

    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getRequiredString(KEY_CHAT_ID),
        bundle.getRequiredString(KEY_GROUP_ID),
        bundle.getRequiredString(KEY_TITLE),
    )

    override fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putString(KEY_GROUP_ID, contentUuid)
        putString(KEY_TITLE, title)
    }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
        const val KEY_GROUP_ID = "Messaging.Arguments.GroupId"
        const val KEY_TITLE = "Messaging.Arguments.Title"
    }
}
