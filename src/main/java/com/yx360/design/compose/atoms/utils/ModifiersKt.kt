/*
 * Returns the receiver unchanged when enabled; otherwise it appends a pointer handler. That
 * handler consumes every change in the Initial pass, which reaches this node before its
 * descendants. Child gesture detectors that check consumption therefore ignore them.
 */
package com.yx360.design.compose.atoms.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

public fun Modifier.gesturesEnabled(
    enabled: Boolean,
): Modifier {
    return this.run {
        if (!enabled) {
            // Consumes every pointer change in the initial pass so children receive no gestures
            pointerInput(Unit) {
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        for (change in event.changes) {
                            change.consume()
                        }
                    }
                }
            }
        } else {
            this
        }
    }
}
