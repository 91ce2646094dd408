/*
 * Helpers for ARGB-packed Int colors: rgba text output and alpha replacement.
 */
package unnamed

import java.util.Locale

fun Int.toRgbaString(): String {
    // For example, 0x80FF0000 gives "rgba(255, 0, 0, 0.502)", since 128/255 ≈ 0.502.
    return String.format(
        Locale.US, "rgba(%d, %d, %d, %.3f)",
        this shr 16 and 0xff, this shr 8 and 0xff, this and 0xff, (this shr 24 and 0xff) / 255f
    )
}

fun Int.withAlphaFactor(factor: Float): Int {
    // The product is truncated, so 0.5 gives 127.
    return withAlphaValue((factor * 255).toInt())
}

fun Int.withAlphaValue(value: Int): Int {
    return this and 0x00FFFFFF or (value shl 24)
}
