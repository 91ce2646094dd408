/*
 * Wraps a platform ColorFilter together with the color and blend mode it was built from. Equality
 * and hashing use only that pair. The secondary constructor derives the native filter from the
 * same pair through createColorFilter.
 */
package unnamed

import android.graphics.ColorFilter

class BlendModeColorFilter2(
    private val color: Long,
    val blendMode: Int,
    nativeColorFilter: ColorFilter?
) : ColorFilterWrapper(nativeColorFilter) {
    constructor(
        color: Long,
        blendMode: Int
    ) : this(color, blendMode, createColorFilter(color, blendMode))

    /**
     * The wrapped native filter is left out of the comparison, so two filters built separately
     * from one color and mode are equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BlendModeColorFilter2) return false

        if (color != other.color) return false
        if (blendMode != other.blendMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + blendMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlendModeColorFilter(" +
                "color=$color, " +
                "blendMode=$blendMode" +
                ")"
    }
}
