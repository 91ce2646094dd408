/*
 * Packs two Ints into one Long, with the first in the high 32 bits and the second in the low 32
 * bits, and converts between packed forms.
 */
package unnamed

import androidx.compose.ui.geometry.Size

fun packIntSize(
    width: Int,
    height: Int
) = (
    (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
)

/**
 * Halves each packed half with arithmetic shifts: packed (10, 7) becomes (5, 3).
 */
fun packedCenterOffset(center: Long) =
    (
        ((center shr 33) shl 32) or ((center shl 32) shr 33 and 0xffffffffL)
    )

/**
 * Rounds each float dimension of a packed Size to the nearest Int and repacks it.
 */
fun roundIntSize(
    size: Long
) = (
    (Math.round(Size(size).width).toLong() shl 32) or (Math.round(Size(size).height).toLong() and 0xFFFFFFFFL)
)

fun toSize(size: Long) = packSize((size shr 32).toInt().toFloat(), size.toInt().toFloat())
