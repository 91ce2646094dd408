/*
 * A Compose Double state whose value property forwards to readDouble and writeDouble, so
 * implementers supply only those two.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

interface MutableDoubleValue : State<Double>, MutableState<Double> {
    override var value: Double
        get() = readDouble()
        set(value) = writeDouble(value)

    fun writeDouble(value: Double)
    fun readDouble(): Double
}
