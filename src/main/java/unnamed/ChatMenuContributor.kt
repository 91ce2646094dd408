/*
 * Adds a change-role item to a chat popup menu when allowed, and sends its clicks to
 * ChatActions.changeRole with the member's uuid.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatNamespaces

/**
 * Class that encapsulates contributions to the chat popup menu.
 */
class ChatMenuContributor(private val chatActions: ChatActions) : ChatMenuBuilder {
    override fun build(
        menu: Menu,
        uuid: String,
        isAdmin: Boolean,
        info: ChatInfo,
    ) {
        val rights = ChatRights.from(info.rights)
        // All three checks must pass: the viewer is an admin, the chat is outside special
        // namespaces, and the chat's rights include ChangeRole.
        if (isAdmin && !ChatNamespaces.isSpecialNamespace(info.chatId) && rights.has(ChatRightsFlag.ChangeRole)) {
            menu.add(StringResources.changeRole)
                .setOnMenuItemClickListener { item -> onChangeRoleClicked(uuid, item) }
        }
    }

    private fun onChangeRoleClicked(uuid: String, item: MenuItem): Boolean {
        chatActions.changeRole(uuid)
        // Returning true tells Android the click was handled.
        return true
    }
}
