/*
 * Maps MutableState<Long>.value to longValue for reads and to setLongValue for writes, which
 * forwards to updateLongValue. Implementers supply only longValue and updateLongValue.
 */
package unnamed

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState

interface LongValueHolder : LongState, MutableState<Long> {
    override var value: Long
        get() = longValue
        set(value) = setLongValue(value)

    override val longValue: Long
    fun setLongValue(value: Long) = updateLongValue(value)
    fun updateLongValue(value: Long)
}
