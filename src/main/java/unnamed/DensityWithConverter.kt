package unnamed

internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: DisplayDensity,
) : DensityConverter {

    override fun Float.toSp(): Long = SpUnits.of(converter.dpToPixels(this))

    /**
     * Only sp values convert. Any other unit type throws IllegalStateException.
     */
    override fun Long.toPx(): Float = if (TextUnit.equalsRaw(LongValues.rawType(this), TextUnit.sp)) {
        DpUtils.of(converter.spToPixels(LongValues.rawValue(this)))
    } else {
        error("Only Sp can convert to Px")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // compareTo makes NaN equal to NaN and 0.0f differ from -0.0f, matching Float.hashCode.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    /**
     * Uses the same three fields as equals.
     */
    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}
