package unnamed

import androidx.compose.ui.graphics.TransformOrigin

/**
 * Packs two pivot fractions into a single 64-bit value wrapped in a [TransformOrigin].
 */
public fun packPivot(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin {
    // Compose's public factory packs the same way: pivotFractionX in the upper 32 bits, pivotFractionY in the lower 32 bits.
    return TransformOrigin(pivotFractionX, pivotFractionY)
}
