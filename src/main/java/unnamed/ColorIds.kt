package unnamed

import com.yango.driver.beta.R

/**
 * Colour resources the code refers to by name.
 */
object ColorIds {
    val defaultTextColor: Int = R.color.alert_button_text
    /** A theme attribute: the colour of the secret number's digits. */
    val numberColor: Int = R.attr.paymentsdk_numberColor
}
