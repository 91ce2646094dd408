package unnamed

/**
 * An item exposing its index, optional title content and whether it is selected.
 */
internal interface SelectableItem {
    val index: Int
    val content: TitleProvider?
    val isSelected: Boolean
}
