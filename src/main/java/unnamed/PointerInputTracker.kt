/*
 * Converts each batch of touch pointers into per-pointer inputs that carry both the current and
 * the previous sample. Previous values come from state kept between calls for pointers that were
 * down. A pointer with no stored state uses its own current time and position as previous, with
 * previous down set to false. reset clears all stored state.
 */
package unnamed

internal class PointerInputTracker {

    private val pointers: PointerArray<PointerState> = PointerArray()

    fun reset() {
        pointers.clear()
    }

    fun processEvent(
        pointerInputEvent: TouchEventBatch,
        positionCalculator: ScreenPositionMapper,
    ): ProcessedEvent {
        val pointersCount = pointerInputEvent.pointers.size
        val pointerArray = PointerArray<PointerInput>(pointersCount)

        pointerInputEvent.pointers.forEach { pointer ->
            val lastTime: Long
            val lastPointerInputPosition: Long
            val isDown: Boolean
            val state = pointers.get(pointer.id())
            if (state == null) {
                lastTime = pointer.uptime()
                lastPointerInputPosition = pointer.position()
                isDown = false
            } else {
                lastTime = state.uptime
                // The stored position is in screen coordinates, so it is mapped into local
                // coordinates on every event, which keeps the previous position consistent with
                // the current local frame.
                lastPointerInputPosition = positionCalculator.screenToLocal(state.positionOnScreen)
                isDown = state.down
            }
            pointerArray.put(
                pointer.id(),
                PointerInput(
                    pointer.id(),
                    pointer.uptime(),
                    pointer.position(),
                    pointer.down(),
                    pointer.pressure(),
                    lastTime,
                    lastPointerInputPosition,
                    isDown,
                    false,
                    pointer.type(),
                    pointer.historical(),
                    pointer.scrollDelta(),
                    pointer.originalEventPosition(),
                ),
            )
            // Only pointers that are still down are remembered for the next event.
            if (pointer.down()) {
                pointers.put(
                    pointer.id(),
                    PointerState(
                        uptime = pointer.uptime(),
                        positionOnScreen = pointer.positionOnScreen(),
                        down = pointer.down(),
                        type = pointer.type(),
                    ),
                )
            } else {
                // Releasing a pointer forgets it, so a later pointer that reuses the id starts
                // fresh, with previous down false.
                pointers.remove(pointer.id())
            }
        }
        return ProcessedEvent(
            pointerArray,
            pointerInputEvent,
        )
    }

    private class PointerState(
        val uptime: Long,
        val positionOnScreen: Long,
        val down: Boolean,
        private val type: Int,
    )
}
