/*
 * Holds a mutable slot location, with Int.MIN_VALUE marking it invalid, and passes itself to
 * lookups on the given slots or writer.
 */
package unnamed

import androidx.compose.runtime.A
import androidx.compose.runtime.y

internal class SlotAnchor(var location: Int) {
    val isValid get() = location != Int.MIN_VALUE
    fun findInSlots(slots: y) = slots.d(this)
    fun findInWriter(writer: A) = writer.F(this)

    override fun toString() = super.toString() + "{ location = $location }"
}
