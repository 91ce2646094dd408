/*
 * Adds a change-role entry to a chat menu when the chat's rights allow it, and sends a click on
 * that entry to the chat actions with the member's uuid.
 */
package unnamed

import android.view.Menu
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatNamespaces

class ChangeRoleMenuItem(private val chatActions: ChatActions) :
    ChatMenuBuilder {
    override fun build(menu: Menu, uuid: String, isAdmin: Boolean, info: ChatInfo) {
        val chatRights: ChatRights = ChatRights.from(info.rights)
        // The entry appears only when isAdmin is false, the chat id is outside the special
        // namespaces and the rights include ChangeRole; otherwise the menu is left unchanged.
        if (!isAdmin && !ChatNamespaces.isSpecialNamespace(info.chatId)
            && chatRights.has(ChatRightsFlag.ChangeRole)
        ) {
            menu.add(StringResources.menuChangeRole).setOnMenuItemClickListener { onChangeRoleClicked(uuid) }
        }
    }

    private fun onChangeRoleClicked(uuid: String): Boolean {
        chatActions.changeRole(uuid)
        // Returning true marks the click as consumed.
        return true
    }
}
