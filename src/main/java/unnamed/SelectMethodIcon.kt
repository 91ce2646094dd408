/*
 * An IconItem built with a fixed view name that also holds a selected icon URL.
 */
package unnamed

class SelectMethodIcon(
    private val selectedIconUrl: String
) : IconItem(
    "select_method_icon_selected_view"
)
