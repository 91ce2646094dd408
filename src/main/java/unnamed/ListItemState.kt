/*
 * Holds a list item's display state as nullable text fields and false-by-default flags, which any
 * caller can read but only this class can assign.
 */
package unnamed

internal class ListItemState : ConfiguredBase() {
    var name: String? = null
        private set
    var subtitle: String? = null
        private set
    var isActive: Boolean = false
        private set
    var label: String? = null
        private set
    var items: List<String>? = null
        private set
    var isSelected: Boolean = false
        private set
    var isExpanded: Boolean = false
        private set

    companion object
}
