package unnamed

import android.view.View

/**
 * Forwards nested scroll events to an Android [View] through a [NestedScrollDelegate].
 */
internal class NestedScrollConnectionImpl(
    private val view: View
) : NestedScrollListener {
    private val scrollHelper = NestedScrollDelegate(view)

    // Buffer for nested scroll computations, representing the deltas consumed by the ancestor
    // views. Using a buffer avoids allocation at each call.
    private val consumed = intArrayOf(0, 0)

    init {
        // Indicate to android that this view can participate in nested scrolling.
        scrollHelper.setNestedScrollingEnabled(true)
        kn5.A0(view, true)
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

    override fun onPreScroll(available: ScrollOffset, source: Int): ScrollOffset {
        // When no parent accepts the scroll on these axes, nothing is consumed.
        if (scrollHelper.startNestedScroll(scrollAxes(available), toViewType(source))) {
            // The shared buffer is cleared so values from an earlier call are never reported as
            // consumed.
            consumed.fill(0)

            scrollHelper.dispatchNestedPreScroll(
                toViewOffset(available.x),
                toViewOffset(available.y),
                consumed,
                null,
                toViewType(source)
            )

            return toConsumedOffset(consumed, available)
        }
        return ScrollOffset.Zero
    }

    override suspend fun onPreFling(available: ScrollVelocity): ScrollVelocity {
        // If we have a preFling that failed to preConsume, simply do nothing.
        val consumed = available.takeIf {
            // All or nothing: a parent that pre-consumes takes the whole available velocity, and
            // otherwise the result is zero.
            scrollHelper.dispatchNestedPreFling(toViewVelocity(available.x), toViewVelocity(available.y))
        } ?: ScrollVelocity.Zero

        stopFlingIfNeeded()

        return consumed
    }

    override fun onPostScroll(consumed: ScrollOffset, available: ScrollOffset, source: Int): ScrollOffset {
        if (scrollHelper.startNestedScroll(scrollAxes(available), toViewType(source))) {
            // This reuses the buffer from onPreScroll, so the two must not run concurrently.
            this.consumed.fill(0)

            scrollHelper.dispatchNestedScroll(
                toViewOffset(consumed.x),
                toViewOffset(consumed.y),
                toViewOffset(available.x),
                toViewOffset(available.y),
                null,
                toViewType(source),
                this.consumed
            )

            return toConsumedOffset(this.consumed, available)
        }
        return ScrollOffset.Zero
    }

    override suspend fun onPostFling(consumed: ScrollVelocity, available: ScrollVelocity): ScrollVelocity {
        // If we have a postFling that failed to preConsume, simply do nothing.
        val lastFlingConsumed = available.takeIf {
            // Passes consumed=true; if a parent handles the fling, all available velocity is
            // returned as consumed.
            scrollHelper.dispatchNestedFling(
                toViewVelocity(available.x),
                toViewVelocity(available.y),
                /*consumed=*/true
            )
        } ?: ScrollVelocity.Zero

        stopFlingIfNeeded()

        return lastFlingConsumed
    }
}
