/*
 * Holds the handle and background colours used to draw a text selection. Equality is based on
 * value, so two instances with the same colours compare equal and hash alike.
 */
package unnamed

/**
 * Colors for selections.
 *
 * @property selectionHandleColor Color for the selection handles.
 * @property selectionBackgroundColor Color for the selection background.
 */
class SelectionColors internal constructor(
    val selectionHandleColor: androidx.compose.ui.graphics.Color,
    val selectionBackgroundColor: androidx.compose.ui.graphics.Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The class is final, so this check accepts only SelectionColors itself.
        if (other !is SelectionColors) return false

        if (selectionHandleColor != other.selectionHandleColor) return false
        if (selectionBackgroundColor != other.selectionBackgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both colours with the usual 31 multiplier and uses exactly the two fields that
        // equals compares, keeping the two methods consistent.
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionColors(" +
            "selectionHandleColor=$selectionHandleColor, " +
            "selectionBackgroundColor=$selectionBackgroundColor)"
    }
}
