/*
 * Declares a separator item built on IconItem under the view name "items_separator".
 */
package unnamed

internal class ItemsSeparatorDecoration : IconItem(
    viewName = "items_separator"
)
