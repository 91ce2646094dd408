package unnamed

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * Forwards nested scroll events to an Android [View] through a [NestedScrollingChildHelper].
 */
internal class NestedScrollConnectionImpl(
    private val view: View
) : NestedScrollConnection {
    private val scrollHelper = NestedScrollingChildHelper(view)

    // Buffer for nested scroll computations, representing the deltas consumed by the ancestor
    // views. Using a buffer avoids allocation at each call.
    private val consumed = intArrayOf(0, 0)

    init {
        // Indicate to android that this view can participate in nested scrolling.
        scrollHelper.setNestedScrollingEnabled(true)
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    /**
     * Stops nested scrolling that is still running for input types 0 and 1.
     */
    private fun stopFlingIfNeeded() {
        // Both input types are stopped so no nested scroll stays open after a fling, whether or
        // not a parent took it.
        if (scrollHelper.hasNestedScrollingParent(0)) {
            scrollHelper.stopNestedScroll(0)
        }
        if (scrollHelper.hasNestedScrollingParent(1)) {
            scrollHelper.stopNestedScroll(1)
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // When no parent accepts the scroll on these axes, nothing is consumed.
        if (scrollHelper.startNestedScroll(available.toScrollAxes(), axisFlagToInt(source))) {
            // The shared buffer is cleared so values from an earlier call are never reported as
            // consumed.
            consumed.fill(0)

            scrollHelper.dispatchNestedPreScroll(
                available.x.negatedTruncatedOffset(),
                available.y.negatedTruncatedOffset(),
                consumed,
                null,
                axisFlagToInt(source)
            )

            return preConsumeFling(consumed, available)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // If we have a preFling that failed to preConsume, simply do nothing.
        val consumed = available.takeIf {
            // All or nothing: a parent that pre-consumes takes the whole available velocity, and
            // otherwise the result is zero.
            scrollHelper.dispatchNestedPreFling(negate(available.x), negate(available.y))
        } ?: Velocity.Zero

        stopFlingIfNeeded()

        return consumed
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (scrollHelper.startNestedScroll(available.toScrollAxes(), axisFlagToInt(source))) {
            // This reuses the buffer from onPreScroll, so the two must not run concurrently.
            this.consumed.fill(0)

            scrollHelper.dispatchNestedScroll(
                consumed.x.negatedTruncatedOffset(),
                consumed.y.negatedTruncatedOffset(),
                available.x.negatedTruncatedOffset(),
                available.y.negatedTruncatedOffset(),
                null,
                axisFlagToInt(source),
                this.consumed
            )

            return preConsumeFling(this.consumed, available)
        }
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // If we have a postFling that failed to preConsume, simply do nothing.
        val lastFlingConsumed = available.takeIf {
            // Passes consumed=true; if a parent handles the fling, all available velocity is
            // returned as consumed.
            scrollHelper.dispatchNestedFling(
                negate(available.x),
                negate(available.y),
                /*consumed=*/true
            )
        } ?: Velocity.Zero

        stopFlingIfNeeded()

        return lastFlingConsumed
    }
}
