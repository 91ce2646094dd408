package unnamed

/**
 * The default colour literal is passed through ColorFactory rather than stored as is, matching how
 * DEFAULT is built.
 */
class Shadow(
    val color: Long = ColorFactory.color(4278190080L),
    val offset: Long = Zero.Companion.zero(),
    val blurRadius: Float = 0.0f
) {
    /**
     * Colour and offset are compared through the same helpers that hashCode uses, so equal shadows
     * always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false
        if (!ColorValues.areEqual(color, other.color)) return false
        if (!Zero.areEqual(offset, other.offset)) return false
        return blurRadius == other.blurRadius
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over exactly the three fields that equals
        // compares.
        return (ColorValues.hash(color) * 31 + Zero.hash(offset)) * 31 + blurRadius.hashCode()
    }

    override fun toString(): String {
        return "Shadow(color=" + ColorValues.describe(color) + ", offset=" + Zero.describe(offset) + ", blurRadius=" + blurRadius + ")"
    }

    companion object {
        val DEFAULT = Shadow(ColorFactory.color(4278190080L), Zero.Companion.zero(), 0.0f)
    }
}
