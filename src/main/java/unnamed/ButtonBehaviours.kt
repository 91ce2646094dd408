package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import com.yandex.messaging.internal.ChatInfo

/**
 * The row menus of the chat participants lists: a button whose popup holds the items the chat's
 * menu builders add for the row (the row's id, whether it is in the list's id set: the chat's
 * admins, the chat). A row with no item, or one that may not be acted on, shows no button.
 */
object ButtonBehaviours {
    /** An admin's row: the role change an admin may get (ChatMenuContributor). */
    fun createAdminBehaviour(chatActions: ChatActions): ButtonBehaviourFactory = MenuBehaviour(ChatMenuContributor(chatActions))

    /** A member's row: the role change a member may get (ChangeRoleMenuItem). */
    fun createMemberBehaviour(chatActions: ChatActions): ButtonBehaviourFactory = MenuBehaviour(ChangeRoleMenuItem(chatActions))

    /** The second menu of a member or subscriber list: the chat settings item (ChatMenuItems). */
    fun createSubscriberBehaviour(chatActions: ChatActions): ButtonBehaviourFactory = MenuBehaviour(ChatMenuItems(chatActions))

    /** No menu. */
    fun createEmptyBehaviour(): ButtonBehaviourFactory = MenuBehaviour()

    private class MenuBehaviour(private vararg val builders: ChatMenuBuilder) : ButtonBehaviourFactory {
        override fun bind(id: String, isInSet: Boolean, chat: ChatInfo, menuView: ImageView, isActionable: Boolean) {
            val popup = PopupMenu(menuView.context, menuView)
            if (isActionable) builders.forEach { it.build(popup.menu, id, isInSet, chat) }
            val hasItems = popup.menu.size() > 0
            menuView.visibility = if (hasItems) View.VISIBLE else View.GONE
            menuView.setOnClickListener(if (hasItems) View.OnClickListener { popup.show() } else null)
        }
    }
}
