package unnamed

import android.os.Build
import android.view.ViewConfiguration

internal class TouchConfig(
    private val viewConfiguration: ViewConfiguration
) : GestureConfiguration {

    /**
     * Timeouts come from static platform values; slop and fling speeds are scaled for this
     * instance's display.
     */
    override val doubleTapTimeout: Long
        get() = ViewConfiguration.getDoubleTapTimeout().toLong()

    override val longPressTimeout: Long
        get() = ViewConfiguration.getLongPressTimeout().toLong()

    override val touchSlop: Float
        get() = viewConfiguration.scaledTouchSlop.toFloat()

    /**
     * Fixed value, not read from ViewConfiguration.
     */
    override val longPressDelayDefault: Long
        get() = 40L

    /**
     * Below API 34 the interface default applies.
     */
    override val minFlingVelocityDefault: Float
        get() = if (Build.VERSION.SDK_INT >= 34) ViewConfigurationApi34.minFlingVelocity(viewConfiguration) else super.minFlingVelocityDefault

    override val maxFlingVelocity: Float
        get() = viewConfiguration.scaledMaximumFlingVelocity.toFloat()


    override val flingThresholdDefault: Float
        get() = if (Build.VERSION.SDK_INT >= 34) ViewConfigurationApi34.flingThreshold(viewConfiguration) else super.flingThresholdDefault
}
