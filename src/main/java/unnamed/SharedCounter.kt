// SharedFlowImpl is internal to kotlinx.coroutines: extended as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl

/**
 * Replays only the latest value, with an unbounded buffer that drops the oldest, so tryEmit
 * succeeds without suspending and value reads the last emission.
 */
private class SharedCounter(initialValue: Int) :
    SharedFlowImpl<Int?>(
        1,
        Int.MAX_VALUE,
        BufferOverflow.DROP_OLDEST,
    ),
    ObservableValue<Int> {

    init {
        tryEmit(initialValue)
    }

    override val value: Int
        get() = synchronized(this) {
            lastReplayedLocked!!
        }

    /**
     * Reading and emitting under one lock keeps concurrent increments from losing updates.
     */
    fun addToValue(delta: Int): Boolean =
        synchronized(this) {
            tryEmit(lastReplayedLocked!! + delta)
        }
}
