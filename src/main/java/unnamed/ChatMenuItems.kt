/*
 * Adds a chat-settings entry to a chat's options menu only when the chat's namespace is supported
 * and its rights include both role changes and adding users; tapping the entry opens settings for
 * the given uuid.
 */
package unnamed

import android.view.Menu
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatNamespaces

class ChatMenuItems(
    private val chatActions: ChatActions
): ChatMenuBuilder {
    override fun build(
        menu: Menu,
        uuid: String,
        isAdmin: Boolean,
        info: ChatInfo
    ) {
        val rights = ChatRights.from(info.rights)
        if (ChatNamespaces.isSupported(info.chatId)) {
            // Both flags are required; holding only one leaves the menu unchanged.
            if (rights.has(ChatRightsFlag.ChangeRole) &&
                rights.has(ChatRightsFlag.AddUsers)) {

                menu.add(StringRes.CHAT_SETTINGS).setOnMenuItemClickListener {
                    chatActions.openChatSettings(uuid)
                    true
                }
            }
        }
    }
}
