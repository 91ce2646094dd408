/*
 * Ignores both sizes and scales both axes by one factor, so FixedScale(2f) doubles width and
 * height.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor

/**
 * Always scales source with [value].
 */
internal data class FixedScale(val value: Float) : ContentScale {
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor = ScaleFactor(value, value)
}
