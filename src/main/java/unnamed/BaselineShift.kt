package unnamed

/**
 * Shift of the text baseline, stored as a multiplier.
 */
@JvmInline
value class BaselineShift private constructor(private val multiplier: Float) {
    /**
     * The constructor is private, so these three are the only shifts that exist.
     */
    companion object {
        /**
         * Positive multipliers raise the baseline and negative ones lower it.
         */
        val Superscript = BaselineShift(0.5f)

        val Subscript = BaselineShift(-0.5f)

        /**
         * A BaselineShift that doesn't move the baseline.
         */
        val None = BaselineShift(0f)
    }

    override fun toString(): String {
        return "BaselineShift(multiplier=$multiplier)"
    }
}
