/*
 * Applies the color to a paint, folding the brush alpha into the color's alpha and clearing any
 * shader.
 */
package unnamed

/**
 * Brush that paints with the single solid color [value].
 */
class SolidColor internal constructor(
    val value: Color
) : ShaderBrush() {

    override fun applyTo(size: Size, p: Paint, alpha: Float) {
        // Paint alpha is reset to opaque because transparency is carried in the color instead; for
        // an alpha of 0.5 and a color alpha of 0.8, the result is 0.4.
        p.alpha = 1.0f
        val targetColor = if (alpha == 1.0f) {
            value
        } else {
            value.copy(value.alpha * alpha)
        }
        p.color = targetColor
        // A leftover shader would otherwise override the plain color.
        if (p.shader != null) {
            p.shader = null
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SolidColor) return false

        if (value != o.value) return false

        return true
    }

    override fun hashCode(): Int {
        var r = value.hashCode()
        return r
    }

    override fun toString(): String {
        return "SolidColor(value=$value)"
    }
}
