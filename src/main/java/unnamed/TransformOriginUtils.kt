package unnamed

import androidx.compose.ui.graphics.TransformOrigin

/**
 * Packs two pivot fractions into a single 64-bit value wrapped in a [TransformOrigin].
 */
public fun packPivot(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin {
    // Bitwise packing: pivotFractionX occupies the upper 32 bits, pivotFractionY occupies the lower 32 bits.
    return TransformOrigin((pivotFractionX.toRawBits().toLong() shl 32) or
            (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL))
}
