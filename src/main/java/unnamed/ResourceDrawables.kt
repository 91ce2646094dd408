package unnamed

import com.yango.driver.beta.R

/** The status chooser's drawables: the divider between its rows and its title's icon. */
object ResourceDrawables {
    @JvmField val DIVIDER: Int = R.drawable.messaging_user_list_divider
    @JvmField val TITLE_ICON: Int = R.drawable.messaging_status_title_icon
}
