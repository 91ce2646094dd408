package unnamed

import com.yango.driver.beta.R

/** The messenger's integer resources, by the names its code uses. */
object IntegerResources {
    @JvmField val editStatusMaxLength: Int = R.integer.messaging_edit_status_max_length
}
