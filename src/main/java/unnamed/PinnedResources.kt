package unnamed

import com.yango.driver.beta.R

/** The pinned message's poll icon and its background. */
object PinnedResources {
    @JvmField val pollIcon: Int = R.drawable.msg_ic_pinned_poll
    @JvmField val pollIconBackground: Int = R.drawable.msg_ic_pinned_poll_background
}
