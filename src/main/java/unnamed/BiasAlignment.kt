package unnamed

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * The Alignment presets' placement by bias: -1 is Start or Top, 0 the centre, 1 End or Bottom; a
 * horizontal bias flips in right-to-left layouts. Sizes and the offset are packed with the width
 * (x) in the high 32 bits and the height (y) in the low ones.
 */
class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment {

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val x = place((space shr 32).toInt() - (size shr 32).toInt(), resolve(horizontalBias, layoutDirection))
        val y = place(space.toInt() - size.toInt(), verticalBias)
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }

    class Horizontal(val bias: Float) : Alignment.Horizontal {
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int =
            place(space - size, resolve(bias, layoutDirection))
    }

    class Vertical(val bias: Float) : Alignment.Vertical {
        override fun align(size: Int, space: Int): Int = place(space - size, bias)
    }

    private companion object {
        fun resolve(bias: Float, layoutDirection: LayoutDirection): Float =
            if (layoutDirection == LayoutDirection.Ltr) bias else -bias

        fun place(free: Int, bias: Float): Int = (free / 2f * (1 + bias)).roundToInt()
    }
}
