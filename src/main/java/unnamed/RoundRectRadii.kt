package unnamed

import androidx.compose.ui.geometry.CornerRadius

/**
 * The corner radii of [RoundRect], each held as the packed Long of a Compose [CornerRadius] and read
 * through it (written from RoundRect, the only caller).
 */
internal val ZeroRadius: Long = CornerRadius.Zero.packedValue

internal fun radiusEquals(first: Long, second: Long): Boolean = CornerRadius(first) == CornerRadius(second)

internal fun radiusHashCode(radius: Long): Int = CornerRadius(radius).hashCode()

internal fun radiusX(radius: Long): Float = CornerRadius(radius).x

internal fun radiusY(radius: Long): Float = CornerRadius(radius).y

internal fun radiusToString(radius: Long): String = CornerRadius(radius).toString()

/** A [RoundRect] whose four corners share [cornerRadius]. */
fun roundRectWithCornerRadius(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect =
    RoundRect(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
