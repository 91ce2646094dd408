package unnamed

import androidx.annotation.AttrRes
import androidx.annotation.StringRes

/**
 * How a carousel shows its cards: whether a card has its remove action, the name's line count and
 * colour (a theme attribute), and the hint shown while it is empty (null: the organization's hint).
 */
class UserCarouselConfig private constructor(
    val showAction: Boolean,
    val lines: Int,
    @AttrRes val textColor: Int,
    @StringRes val emptyHintResId: Int?
) {
    /** The chooser's carousel takes the defaults: removable cards, one line of primary text. */
    class UserCarouselConfigBuilder {
        fun build() = UserCarouselConfig(
            showAction = true,
            lines = 1,
            textColor = AttrResources.primaryTextColor,
            emptyHintResId = null
        )
    }
}
