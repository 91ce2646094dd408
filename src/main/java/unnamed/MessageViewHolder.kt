package unnamed

import com.yandex.messaging.internal.entities.MessageReactions

/**
 * A message row as its helpers reach it: its chat, the screen's chats, rights, swipes and actions,
 * its status view, and the hook its reactions call when they change.
 */
interface MessageViewHolder {
    fun getChatId(): String?

    fun getChatHolder(): ChatHolder

    fun getActionRights(): MessageActionRights

    fun getSwipeSettings(): SwipeSettings

    fun getStatusView(): MessageStatusView

    fun getMessageActionsListener(): MessageActionsListener

    fun updateReactions(reactions: MessageReactions?)
}
