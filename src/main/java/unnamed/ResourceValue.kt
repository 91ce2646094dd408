package unnamed

import android.content.Context

/**
 * Describes a predefined div-expression mapped to corresponding Android resource identifier.
 */
internal sealed class ResourceValue private constructor(
    val name: String,
    val valueGetter: Context.() -> String
) {

    /**
     * Predefined floating point value.
     */
    class FloatValue(name: String, value: Float) :
        ResourceValue(name, { value.toString() })

    /**
     * Predefined color value.
     */
    class ColorValue(name: String, private val attr: Int, alpha: Float = 1f) :
        ResourceValue(name, { resolveInt(attr).withAlphaFactor(alpha).toRgbaString() })

    /**
     * Predefined size value.
     */
    class DimensionValue(name: String, private val res: Int) :
        ResourceValue(name, {
            // getDimension returns pixels; dividing by density gives a density-independent number,
            // so 24 at density 3 yields "8.0px". Evaluated on each call, so it follows the current
            // Context.
            val size = resources.getDimension(res)
            val density = resources.displayMetrics.density
            "${size / density}px"
        })
}
