package unnamed

import com.yango.driver.beta.R

/** The drawables of the user status screens: one icon per availability, with and without a border, and the sheet's icons. */
object StatusResources {
    @JvmField val defaultStatus: Int = R.drawable.messaging_status_default
    @JvmField val defaultStatusWithBorder: Int = R.drawable.messaging_status_default_border
    @JvmField val busyStatus: Int = R.drawable.messaging_status_busy
    @JvmField val busyStatusWithBorder: Int = R.drawable.messaging_status_busy_border
    @JvmField val awayStatus: Int = R.drawable.messaging_status_away
    @JvmField val awayStatusWithBorder: Int = R.drawable.messaging_status_away_border
    @JvmField val dndStatus: Int = R.drawable.messaging_status_dnd
    @JvmField val dndStatusWithBorder: Int = R.drawable.messaging_status_dnd_border
    @JvmField val titleIcon: Int = R.drawable.messaging_status_title_icon
    @JvmField val editIcon: Int = R.drawable.messaging_status_edit_icon
}
