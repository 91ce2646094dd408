package unnamed

import com.yango.driver.beta.R

/** The contact screen's button icons (plain placeholders). */
object IconResources {
    @JvmField val notifications: Int = R.drawable.messaging_ic_notifications
    @JvmField val media: Int = R.drawable.messaging_ic_media
    @JvmField val personalInfo: Int = R.drawable.messaging_ic_personal_info
    @JvmField val extraAction: Int = R.drawable.messaging_ic_extra_action
    @JvmField val openChat: Int = R.drawable.messaging_ic_open_chat
    @JvmField val report: Int = R.drawable.messaging_ic_report
    @JvmField val secondaryAction: Int = R.drawable.messaging_ic_secondary_action
}
