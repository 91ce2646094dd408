package unnamed

import com.yango.driver.beta.R

/**
 * Animation resources the code refers to by name.
 */
object AnimIds {
    val cursorBlink: Int = R.anim.paymentsdk_cursor_blink
}
