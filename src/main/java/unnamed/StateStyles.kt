/*
 * Holds an optional style for the default, focused, hovered and pressed states, with value
 * equality over all four.
 */
package unnamed


class StateStyles(
    val style: Style? = null,
    val focusedStyle: Style? = null,
    val hoveredStyle: Style? = null,
    val pressedStyle: Style? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateStyles) return false
        if (style != other.style) return false
        if (focusedStyle != other.focusedStyle) return false
        if (hoveredStyle != other.hoveredStyle) return false
        if (pressedStyle != other.pressedStyle) return false
        return true
    }

    /**
     * Combines the four hashes with multiplier 31, counting a null style as 0, so instances that
     * are equal under equals share a hash.
     */
    override fun hashCode(): Int {
        var result = style?.hashCode() ?: 0
        result = result * 31 + (focusedStyle?.hashCode() ?: 0)
        result = result * 31 + (hoveredStyle?.hashCode() ?: 0)
        result = result * 31 + (pressedStyle?.hashCode() ?: 0)
        return result
    }
}
