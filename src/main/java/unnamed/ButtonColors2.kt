/*
 * Holds a button's container and content colors for the enabled and disabled states. It picks
 * between them by an enabled flag and compares by value across all four colors.
 */
package unnamed

internal class ButtonColors(
    private val containerColor: Color,
    val contentColor: Color,
    private val disabledContainerColor: Color,
    private val disabledContentColor: Color
) {
    /**
     * Each argument equal to Color.Unspecified keeps this instance's color, so copy(contentColor =
     * Color.Unspecified) returns a copy equal to this one. Any other value replaces only that one
     * color.
     */
    fun copy(
        containerColor: Color = this.containerColor,
        contentColor: Color = this.contentColor,
        disabledContainerColor: Color = this.disabledContainerColor,
        disabledContentColor: Color = this.disabledContentColor
    ): ButtonColors =
        ButtonColors(
            containerColor = if (containerColor != Color.Unspecified) containerColor else this.containerColor,
            contentColor = if (contentColor != Color.Unspecified) contentColor else this.contentColor,
            disabledContainerColor = if (disabledContainerColor != Color.Unspecified) disabledContainerColor else this.disabledContainerColor,
            disabledContentColor = if (disabledContentColor != Color.Unspecified) disabledContentColor else this.disabledContentColor
        )

    /**
     * Returns the enabled or the disabled container color; contentColor(enabled) below chooses the
     * same way.
     */
    fun containerColor(enabled: Boolean): Color =
        if (enabled) containerColor else disabledContainerColor

    fun contentColor(enabled: Boolean): Color =
        if (enabled) contentColor else disabledContentColor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is ButtonColors) return false
        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false

        return true
    }

    /**
     * Combines the four color hashes with the factor 31 over the same four fields that equals
     * compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
