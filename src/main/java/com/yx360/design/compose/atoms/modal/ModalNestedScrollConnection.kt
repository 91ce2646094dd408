/*
 * Moves a modal sheet with nested scrolls: upward scroll deltas and flings go to the anchored
 * draggable state while the sheet sits below its topmost anchor, so the sheet expands before inner
 * content scrolls. After any fling, leftover velocity settles the sheet onto an anchor.
 */
package com.yx360.design.compose.atoms.modal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Forwards vertical nested scrolls and flings to the modal's [AnchoredDraggableState].
 */
internal class ModalNestedScrollConnection<T>(
    private val anchoredDraggableState: AnchoredDraggableState<T>,
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = available.y
        // Only upward scrolls (negative y) are taken, and only while the offset is above the
        // topmost anchor; otherwise the child scrolls instead.
        val vertical =
            delta < 0f &&
                anchoredDraggableState.offset > anchoredDraggableState.anchors.minPosition()

        // Returning all of available leaves nothing for the child, so the content stays still
        // while the sheet moves.
        val consumed =
            if (vertical) {
                anchoredDraggableState.dispatchRawDelta(delta)
                available
            } else {
                Offset.Zero
            }

        return consumed
    }

    @Suppress("MagicNumber")
    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocity = available.y

        val bottommostAnchorPixel =
            anchoredDraggableState
                .requireOffset()

        val minimumAnchorPixel =
            anchoredDraggableState
                .anchors
                .minPosition()

        val condition =
            velocity < 0f &&
                bottommostAnchorPixel > minimumAnchorPixel

        val consumed =
            if (condition) {
                // settle picks an anchor from the current offset and this velocity and suspends
                // until the sheet reaches it.
                anchoredDraggableState.settle(velocity)
                available // Consume everything
            } else {
                Velocity.Zero
            }

        return consumed
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // This runs for flings in every direction, so the sheet always ends on an anchor;
        // returning available consumes all leftover velocity.
        anchoredDraggableState.settle(available.y)

        return available
    }
}
