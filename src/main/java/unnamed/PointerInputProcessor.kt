/*
 * Runs one batch of touch input through a Compose layout tree: the batch is turned into pointer
 * changes, each change is hit-tested against the root node, the hit nodes are recorded per
 * pointer, and the tracker then dispatches the event. inProgress blocks re-entrant dispatch and
 * makes cancellation a no-op while a dispatch runs. The returned Int comes from getPointerFlags,
 * built from whether any pointer input modifier received the event and whether a touch pointer is
 * down.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

class PointerInputProcessor(
    private val root: LayoutNode
) {
    private val pointerEventProcessor = PointerInputTracker()
    private val pointerStateTracker = PointerStateTracker(root.coordinates)
    private val hitResults = HitResults()
    /**
     * Set only while dispatchPointerEvent runs; the finally block clears it even when a step
     * throws.
     */
    private var inProgress = false

    fun reset() {
        pointerStateTracker.reset()
    }

    fun dispatchPointerEvent(
        pointerEvent: TouchEventBatch,
        positionCalculator: ScreenPositionMapper,
        isInBounds: Boolean
    ): Int {
        // A re-entrant call is not processed and reports neither dispatch nor touch-down.
        if (inProgress) {
            return getPointerFlags(false, false)
        }

        try {
            inProgress = true
            val detectedPointerEvent =
                pointerEventProcessor.processEvent(
                    pointerEvent,
                    positionCalculator
                )

            // All changes are hit-tested only when none is consumed or out of bounds; otherwise
            // only changes that PointerUtils.isDispatchable accepts are.
            var shouldConsumeHover = true
            for (i in 0 until detectedPointerEvent.changes.size()) {
                val change = detectedPointerEvent.changes.valueAt(i)
                if (change.isConsumed || change.isOutOfBounds) {
                    shouldConsumeHover = false
                    break
                }
            }
            for (i in 0 until detectedPointerEvent.changes.size()) {
                val pointerInputChange = detectedPointerEvent.changes.valueAt(i)
                val hover =
                    shouldConsumeHover || PointerUtils.isDispatchable(pointerInputChange)
                if (hover) {

                    val isPointerInput = PointerTypes.matches(
                        pointerInputChange.type,
                        PointerTypes.defaultMask
                    )
                    root.hitTest(
                        pointerInputChange.position,
                        hitResults,
                        isPointerInput
                    )

                    // hitResults is shared across changes, so it is cleared after recording to
                    // keep one pointer's hits out of the next.
                    if (hitResults.isNotEmpty()) {
                        pointerStateTracker.recordHits(
                            pointerInputChange.pointerId,
                            hitResults,
                            isPointerInput = PointerUtils.isDispatchable(pointerInputChange)
                        )

                        hitResults.clear()
                    }
                }
            }

            // Runs after every change's hits are recorded and before dispatch.
            pointerStateTracker.finishEvent()

            val dispatchedToAPointerInputModifier =
                pointerStateTracker.dispatch(
                    detectedPointerEvent,
                    isInBounds
                )

            // The touch-down flag is set when the event is not cancelled and at least one touch
            // pointer is down; the first such change ends the loop.
            if (!detectedPointerEvent.isCancelled) {
                for (i in 0 until detectedPointerEvent.changes.size()) {
                    val change = detectedPointerEvent.changes.valueAt(i)
                    if (PointerUtils.isTouchInput(change) && change.isDown) {
                        return getPointerFlags(dispatchedToAPointerInputModifier, true)
                    }
                }
            }

            return getPointerFlags(dispatchedToAPointerInputModifier, false)
        } finally {
            inProgress = false
        }
    }

    /**
     * Ignored while a dispatch is running.
     */
    fun cancelPointerInput() {
        if (!inProgress) {
            pointerEventProcessor.reset()
            pointerStateTracker.cancel()
        }
    }
}
