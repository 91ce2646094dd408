/*
 * Implements Compose's Density but sends the dp and sp conversions through a DisplayDensity
 * converter instead of scaling by density and fontScale. Equality and hashing cover all three
 * constructor values, so two instances are equal only when density, fontScale and converter all
 * match.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: DisplayDensity,
) : Density {

    /**
     * The converter's dpToPixels result is wrapped directly as sp, so neither density nor
     * fontScale takes part here.
     */
    override fun Dp.toSp(): TextUnit = converter.dpToPixels(value).sp

    /**
     * Only sp units are accepted; em or unspecified units throw IllegalStateException through
     * error().
     */
    override fun TextUnit.toDp(): Dp = if (type == TextUnitType.Sp) {
        Dp(converter.spToPixels(value))
    } else {
        error("Only Sp can convert to Px")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // compareTo treats NaN as equal to itself and tells 0.0f apart from -0.0f, which matches
        // how Float.hashCode behaves.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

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
