package unnamed

import com.yango.driver.beta.R

/**
 * Drawable resource ids the code names by role.
 */
object Drawables {
    /** A media browser row's menu: delete its message, pin it. */
    val deleteIcon: Int get() = R.drawable.msg_ic_chat_delete
    val pinIcon: Int get() = R.drawable.msg_ic_chat_pin
    /** The drive map's future-location bubble icon. */
    val futureIcon: Int get() = R.drawable.drive_future_icon
    /** The drive map's sale badge. */
    val saleBadge: Int get() = R.drawable.drive_sale_badge
    /** The user list's selection marks (a plain placeholder each). */
    val selectionChecked: Int get() = R.drawable.messaging_selection_checked
    val selectionUnchecked: Int get() = R.drawable.messaging_selection_unchecked
    /** The user list's invite row icon (a plain placeholder). */
    val inviteIcon: Int get() = R.drawable.messaging_invite_icon
    /** The divider between user list rows (a plain placeholder). */
    val userListDivider: Int get() = R.drawable.messaging_user_list_divider
    /** The invite link screen's picture (a plain placeholder). */
    val inviteLinkInfo: Int get() = R.drawable.messaging_invite_link_info
    /** The about screen's app logo (a plain placeholder). */
    val aboutAppLogo: Int get() = R.drawable.messaging_about_app_logo
    /** The AI bot action row's default item icon (a plain placeholder). */
    val defaultActionIcon: Int get() = R.drawable.messaging_default_action_icon
    /** The chat input's background, plain and while the message is marked important (StarInputController). */
    val msg_composer_background: Int get() = R.drawable.messaging_msg_composer_background
    val msg_composer_background_star: Int get() = R.drawable.messaging_msg_composer_background_star
    /** The call menu's audio and video call items' icons. */
    val audioCallIcon: Int get() = R.drawable.msg_ic_custom_phone
    val videoCallIcon: Int get() = R.drawable.msg_ic_custom_videomeeting
}
