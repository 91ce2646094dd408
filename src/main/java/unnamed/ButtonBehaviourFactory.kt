package unnamed

import android.widget.ImageView
import com.yandex.messaging.internal.ChatInfo

/**
 * A user list row's menu button: [bind] sets the button up for the row's user or group in the chat
 * (whether the row is among the list's chosen ids, and whether the member can be acted on).
 */
interface ButtonBehaviourFactory {
    fun bind(id: String, isInSet: Boolean, chat: ChatInfo, menuView: ImageView, isActionable: Boolean = true)
}
