package unnamed

import com.yango.driver.beta.R

/**
 * Resources the payment views refer to by name.
 */
object DimenIds {
    val inactiveNumberColor: Int = R.color.paymentsdk_inactive_number_color
}
