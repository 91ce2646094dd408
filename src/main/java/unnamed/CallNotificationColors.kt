package unnamed

import com.yango.driver.beta.R

/** The call notifications' accent: the app's notification colour (the driver service's notification sets it too). */
object CallNotificationColors {
    val accent: Int = R.color.component_color_yellow_toxic_dark
}
