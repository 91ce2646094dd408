package unnamed

import com.yango.driver.beta.R

/** The call notifications' small icon: the app's notification icon (the driver service's notification shows it too). */
object CallNotificationIcons {
    val smallIcon: Int = R.drawable.ic_yandex_notification
}
