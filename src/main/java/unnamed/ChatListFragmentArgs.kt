package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.sdk.ChatFilterParams

/**
 * Arguments of the screen under the key "Messaging.Arguments.Key.ChatList": the source it was opened
 * from and, for the chat list a host app embeds (MessengerLauncher), whether chat items have a menu,
 * the compact mode asked for (null: the user's setting) and the chats it is limited to.
 */
data class ChatListFragmentArgs(
    override val source: ChatSource,
    val enableChatItemMenu: Boolean = false,
    val enableCompactMode: Boolean? = null,
    val filterBy: ChatFilterParams? = null
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.ChatList"

    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getBoolean(KEY_CHAT_ITEM_MENU),
        if (bundle.containsKey(KEY_COMPACT_MODE)) bundle.getBoolean(KEY_COMPACT_MODE) else null,
        ParcelableBundles.getParcelable(bundle, KEY_FILTER, ChatFilterParams::class.java)
    )

    override fun toBundle(): Bundle = createBundle().apply {
        putBoolean(KEY_CHAT_ITEM_MENU, enableChatItemMenu)
        enableCompactMode?.let { putBoolean(KEY_COMPACT_MODE, it) }
        filterBy?.let { putParcelable(KEY_FILTER, it) }
    }

    /** The main screen's arguments, which open it on the chat list (the router's chat-list routes). */
    fun toChatArgs(): MainFragmentArguments = MainFragmentArguments(source)

    private companion object {
        const val KEY_CHAT_ITEM_MENU = "Messaging.Arguments.ChatList.ChatItemMenu"
        const val KEY_COMPACT_MODE = "Messaging.Arguments.ChatList.CompactMode"
        const val KEY_FILTER = "Messaging.Arguments.ChatList.Filter"
    }
}
