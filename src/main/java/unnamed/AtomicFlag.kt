/*
 * Wraps an AtomicBoolean so a Boolean flag can be read and written across threads.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

internal class AtomicFlag(flagValue: Boolean) {
    private val flag = AtomicBoolean(flagValue)

    var flagValue : Boolean
        get() {
            return flag.get()
        }
        set(newFlage) {
            return flag.set(newFlage)
        }
}
