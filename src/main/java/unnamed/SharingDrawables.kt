package unnamed

import com.yango.driver.beta.R

/** The share screen's drawables: the divider between its list's rows (the user lists' divider). */
object SharingDrawables {
    @JvmField val sharingDivider: Int = R.drawable.messaging_user_list_divider
}
