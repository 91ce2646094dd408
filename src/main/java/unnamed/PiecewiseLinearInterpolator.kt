package unnamed

import android.view.animation.Interpolator
import kotlin.math.min

/**
 * Interpolator that varies linearly between the given values, placed at equal steps
 * over the input range from 0 to 1.
 */
abstract class PiecewiseLinearInterpolator(
    values: FloatArray
) : Interpolator {
    private val values: FloatArray
    private val step: Float

    /**
     * At least two values are needed for a finite step.
     */
    init {
        this.values = values
        step = 1.0f / values.lastIndex
    }

    override fun getInterpolation(input: Float): Float {
        // Ends return exactly 0 and 1, whatever the first and last values are.
        if (input <= 0f) {
            return 0f
        }
        if (input >= 1f) {
            return 1f
        }
        // The clamp keeps i + 1 in bounds. With values [0, 0.5, 1], step is 0.5; input 0.75 gives
        // i = 1 and 0.5 + 0.25 / 0.5 * 0.5 = 0.75.
        val i = min(((values.lastIndex * input).toInt()), values.size - 2)

        return values[i] + (
                (input - i * step) / step * (values[i + 1] - values[i])
                )
    }
}
