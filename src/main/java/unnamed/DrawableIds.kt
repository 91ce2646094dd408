package unnamed

import com.yango.driver.beta.R

/** Drawable ids of the messenger's chat-list rows (folder icon by theme), badges and notifications. */
object DrawableIds {
    @JvmField val folderIconDark: Int = R.drawable.messaging_folder_icon_dark
    @JvmField val folderIconLight: Int = R.drawable.messaging_folder_icon_light
    @JvmField val badge_icon: Int = R.drawable.messaging_badge_icon
    @JvmField val notificationIcon: Int = R.drawable.messaging_notification_icon
}
