/*
 * Models badges as a sealed hierarchy in which each variant carries background and text color
 * values and produces its label through getText. Some variants resolve the label from a string
 * resource via Resources, and one returns a literal string as given.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.res.Resources
import androidx.annotation.StringRes

sealed class Badge2(
    open val backgroundColor: Int,
    open val textColor: Int,
) {
    abstract fun getText(resources: Resources): String

    abstract class TextResourceBadge(
        @StringRes protected open val badgeText: Int,
        backgroundColor: Int,
        textColor: Int
    ) : Badge2(backgroundColor, textColor) {
        /**
         * The override reads badgeText through its open getter. A subclass that overrides
         * badgeText, such as ChatGuestBadge, therefore supplies the label shown here.
         */
        override fun getText(resources: Resources): String = resources.getString(badgeText)
    }

    /**
     * If no colors are passed, the guest badge background and text colors are used.
     */
    open class ColoredBadge(
        @StringRes private val textResId: Int,
        override val backgroundColor: Int = R.color.guest_badge_background,
        override val textColor: Int = R.color.guest_badge_text,
    ) : TextResourceBadge(textResId, backgroundColor, textColor)

    class GuestBadge : TextResourceBadge(
        backgroundColor = R.color.app_icon,
        textColor = R.color.white,
        badgeText = R.string.msg_h_guest_badge,
    )

    class TextBadge(
        private val text: String,
    ) : Badge2(
        backgroundColor = R.color.app_icon,
        textColor = R.color.white,
    ) {
        override fun getText(resources: Resources): String = text
    }

    /**
     * The badgeText override is also passed up as textResId, so both the constructor value and the
     * overriding property hold the same resource.
     */
    data class ChatGuestBadge(
        @StringRes override val badgeText: Int = R.string.chat_guest_badge
    ) : ColoredBadge(badgeText)

    data class UserGuestBadge(
        @StringRes override val badgeText: Int = R.string.user_guest_badge
    ) : ColoredBadge(badgeText)
}
