/*
 * Wraps a Slab and its View as a My4. Each registered listener fires at most once: b returns this
 * for the same slab, and otherwise takes the slot from currentSlab.u, calls the listener, clears
 * it and sets consumed, which a reports.
 */
package unnamed

import android.view.View
import com.evraro.slab.Slab

class SlabAsSlot(
    private val currentSlab: Slab<*>,
    private val currentView: View
) : My4 {

    private var listener: ((Slab<*>, View, My4) -> Unit)? = null
    private var consumed: Boolean = false

    override fun c(listener: (Slab<*>, View, My4) -> Unit) {
        this.listener = listener
    }

    override fun a(): Boolean = consumed

    override fun b(slab: Slab<*>): My4 {
        return if (slab === this.currentSlab) {
            this
        } else {
            val slot = this.currentSlab.u(slab) as SlabAsSlot
            listener?.invoke(slab, slab.k(), slot)
            listener = null
            consumed = true
            slot
        }
    }

    /**
     * Throws IllegalStateException if the view has no parent.
     */
    override fun getView(): View = currentView.also {
        checkNotNull(it.parent)
    }
}
