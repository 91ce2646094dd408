/*
 * Keeps the state of the given peripheral, read when the holder is made.
 */
package unnamed

import com.juul.kable.Peripheral

class PeripheralStateHolder(peripheral: Peripheral) {
    private val state = peripheral.state
}
