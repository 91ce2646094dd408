package unnamed

import androidx.annotation.AttrRes
import androidx.annotation.StringRes

/**
 * How a carousel shows its cards: whether a card has its remove action, the name's line count and
 * colour (a theme attribute), and the hint shown while it is empty (null: the organization's hint);
 * whether it shows its [title] (a string, null: none) and in how many [columns].
 */
class UserCarouselConfig private constructor(
    val showAction: Boolean,
    val lines: Int,
    @AttrRes val textColor: Int,
    @StringRes val emptyHintResId: Int?,
    val showTitle: Boolean,
    val columns: Int,
    @StringRes val title: Int?
) {
    /**
     * The chooser's carousel takes the defaults: removable cards, one line of primary text, a
     * title shown when one is given, one column.
     */
    class UserCarouselConfigBuilder {
        private var showTitle = true
        private var columns = 1
        private var title: Int? = null

        fun showTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }

        fun columns(columns: Int) = apply { this.columns = columns }

        fun title(@StringRes title: Int) = apply { this.title = title }

        fun build() = UserCarouselConfig(
            showAction = true,
            lines = 1,
            textColor = AttrResources.primaryTextColor,
            emptyHintResId = null,
            showTitle = showTitle,
            columns = columns,
            title = title
        )
    }
}
