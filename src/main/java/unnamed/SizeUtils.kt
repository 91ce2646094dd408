/*
 * Packs two floats' bits into one Long, then unpacks it to halve a size or turn it into a rect.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect

fun packSize(width: Float, height: Float): Long {
    val bitsA = width.toRawBits().toLong() shl 32
    // The mask is needed because toLong sign-extends; for example, width 1f and height 2f pack to
    // 0x3F80000040000000.
    val bitsB = (height.toRawBits().toLong() and 0xFFFFFFFFL)
    return bitsA or bitsB
}

fun centerOf(center: Long): Long {
    // packed value of an unspecified size
    if (center == 9205357640488583168L) {
        error("Size is unspecified")
    }
    val widthHalf = Float.fromBits((center shr 32).toInt()) / 2.0f
    val heightHalf = Float.fromBits(
        (center and 0xFFFFFFFFL).toInt()
    ) / 2.0f
    return offsetOf(widthHalf, heightHalf)
}

fun toSpacing(size: Long): Rect {
    return Size(size).toRect()
}
