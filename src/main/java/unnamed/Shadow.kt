package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * The default colour literal is passed through ColorFactory rather than stored as is, matching how
 * DEFAULT is built.
 */
class Shadow(
    val color: Color = ColorFactory.color(4278190080L),
    val offset: Offset = Offset.Zero,
    val blurRadius: Float = 0.0f
) {
    /**
     * Colour and offset are compared by their own equals, whose hash codes hashCode combines, so equal
     * shadows always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false
        if (color != other.color) return false
        if (offset != other.offset) return false
        return blurRadius == other.blurRadius
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over exactly the three fields that equals
        // compares.
        return (color.hashCode() * 31 + offset.hashCode()) * 31 + blurRadius.hashCode()
    }

    override fun toString(): String {
        return "Shadow(color=" + color + ", offset=" + offset + ", blurRadius=" + blurRadius + ")"
    }

    companion object {
        val DEFAULT = Shadow(ColorFactory.color(4278190080L), Offset.Zero, 0.0f)
    }
}
