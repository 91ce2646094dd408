package unnamed

import com.yango.driver.beta.R

/** Dimensions the messenger's lists share. */
object CommonDimen {
    @JvmField val contentPadding: Int = R.dimen.messaging_content_padding
}
