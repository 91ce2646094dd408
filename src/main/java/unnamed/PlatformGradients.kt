package unnamed

import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The platform gradient shaders that GradientShadersKt hands its arguments to (written from it):
 * points are packed offsets (x in the high 32 bits, y in the low, as float bits), colours Compose
 * colours, stops the colours' positions (evenly spread when null), the tile mode an index in
 * Shader.TileMode's order (clamp, repeat, mirror, decal).
 */
internal fun LinearGradient(from: Long, to: Long, colors: List<Color>, colorStops: List<Float>?, tileMode: Int): Shader =
    android.graphics.LinearGradient(
        offsetX(from), offsetY(from), offsetX(to), offsetY(to),
        argbOf(colors), colorStops?.toFloatArray(), Shader.TileMode.values()[tileMode]
    )

internal fun RadialGradient(center: Long, radius: Float, colors: List<Color>, colorStops: List<Float>?, tileMode: Int): Shader =
    android.graphics.RadialGradient(
        offsetX(center), offsetY(center), radius,
        argbOf(colors), colorStops?.toFloatArray(), Shader.TileMode.values()[tileMode]
    )

internal fun SweepGradient(center: Long, colors: List<Color>, colorStops: List<Float>?): Shader =
    android.graphics.SweepGradient(offsetX(center), offsetY(center), argbOf(colors), colorStops?.toFloatArray())

private fun offsetX(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

private fun offsetY(packed: Long): Float = Float.fromBits(packed.toInt())

private fun argbOf(colors: List<Color>): IntArray = IntArray(colors.size) { colors[it].toArgb() }
