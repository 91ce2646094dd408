/*
 * Internal wrappers that forward their arguments unchanged to the linear, radial and sweep
 * gradient constructors and return the result as a platform Shader.
 */
package unnamed

import android.graphics.Shader
import androidx.compose.ui.graphics.Color

internal fun linearGradientShader(from: Long, to: Long, colors: List<Color>, colorStops: List<Float>?, tileMode: Int): Shader {
    return LinearGradient(
        from = from,
        to = to,
        colors = colors,
        colorStops = colorStops,
        tileMode = tileMode
    )
}

internal fun radialGradientShader(center: Long, radius: Float, colors: List<Color>, colorStops: List<Float>?, tileMode: Int): Shader {
    return RadialGradient(
        center = center,
        radius = radius,
        colors = colors,
        colorStops = colorStops,
        tileMode = tileMode
    )
}

/**
 * Unlike the other two, the sweep gradient takes no tile mode; a null colorStops list is passed
 * through as is.
 */
internal fun sweepGradientShader(center: Long, colors: List<Color>, colorStops: List<Float>?): Shader {
    return SweepGradient(
        center = center,
        colors = colors,
        colorStops = colorStops
    )
}
