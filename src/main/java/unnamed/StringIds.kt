package unnamed

import com.yango.driver.beta.R

/** Strings of the messenger's views, by the names their code uses. */
object StringIds {
    @JvmField val dndWarningMessage: Int = R.string.messaging_dnd_warning_message
    @JvmField val badge_label: Int = R.string.messaging_badge_label
}
