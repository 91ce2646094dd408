package unnamed

import androidx.compose.ui.unit.Dp

/**
 * Horizontal position and size of a tab.
 */
class TabPosition (
    /** Left edge of the tab. */
    val left: Dp,

    /** Width of the tab. */
    val width: Dp,
    val contentWidth: Dp
) {
    /** Right edge of the tab. */
    val right: Dp
        get() = Dp(left.value + width.value)

    /**
     * contentWidth is counted too, so tabs with equal left and width can differ;
     * right is derived and not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false
        if (contentWidth != other.contentWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + contentWidth.hashCode()

        return result
    }

    override fun toString(): String {
        // right is computed on each read: left 16 and width 80 give right 96.
        return "TabPosition(left=$left, right=$right, width=$width, " +
                "contentWidth=$contentWidth)"
    }
}
