package unnamed

/**
 * Icon item identified only by its name; it carries no icon.
 */
internal class ItemsSeparatorDecoration : IconItem(
    name = "items_separator",
    icon = null
)
