package unnamed

import com.yango.driver.beta.R

/**
 * Drawable resource ids the code names by role.
 */
object Drawables {
    /** The drive map's future-location bubble icon. */
    val futureIcon: Int get() = R.drawable.drive_future_icon
    /** The drive map's sale badge. */
    val saleBadge: Int get() = R.drawable.drive_sale_badge
}
