/*
 * Packs two booleans into flags: dispatched sets 0x1, movement consumed sets 0x2.
 */
package unnamed

internal fun getPointerFlags(dispatchedToAPointerInputModifier: Boolean, anyMovementConsumed: Boolean) = PointerProcessResult(
        (if (dispatchedToAPointerInputModifier) 0x1 else 0x0) or
                (if (anyMovementConsumed) 0x2 else 0x0)
    )
