package unnamed

/** The backgrounds the messenger's views take, by the names its code uses. */
object Backgrounds {
    /** A clickable list row (a theme attribute, as `applyBackground` reads it): the theme's selectable item background. */
    @JvmField val listItem: Int = android.R.attr.selectableItemBackground
}
