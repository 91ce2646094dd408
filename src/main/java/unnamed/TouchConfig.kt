/*
 * Compose ViewConfiguration backed by an Android ViewConfiguration. Timeouts come from static
 * platform getters, while slop and fling velocity come from the wrapped instance's scaled values.
 * Handwriting values use API 34 helpers when available and fall back to the Compose defaults
 * otherwise. doubleTapMinTimeMillis is fixed at 40.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration as ComposeViewConfiguration

internal class TouchConfig(
    private val viewConfiguration: ViewConfiguration
) : ComposeViewConfiguration {

    /**
     * A static platform value, independent of the wrapped instance.
     */
    override val doubleTapTimeoutMillis: Long
        get() = ViewConfiguration.getDoubleTapTimeout().toLong()

    override val longPressTimeoutMillis: Long
        get() = ViewConfiguration.getLongPressTimeout().toLong()

    override val touchSlop: Float
        get() = viewConfiguration.scaledTouchSlop.toFloat()

    override val doubleTapMinTimeMillis: Long
        get() = 40L

    override val handwritingSlop: Float
        get() = if (Build.VERSION.SDK_INT >= 34) ViewConfigurationApi34.handwritingSlop(viewConfiguration) else super.handwritingSlop

    override val maximumFlingVelocity: Float
        get() = viewConfiguration.scaledMaximumFlingVelocity.toFloat()


    override val handwritingGestureLineMargin: Float
        get() = if (Build.VERSION.SDK_INT >= 34) ViewConfigurationApi34.handwritingGestureLineMargin(viewConfiguration) else super.handwritingGestureLineMargin
}
