package unnamed

import com.yango.driver.beta.R

/**
 * Colour resources the code refers to by name.
 */
object ColorIds {
    val defaultTextColor: Int = R.color.alert_button_text
}
