package unnamed

import android.content.Context
import android.view.View
import com.evraro.slab.SlabSlot
import com.evraro.slab.SlotView

open class SlabSlotHolder(private val context: Context) : ViewBinding<View> {
    /**
     * Each read calls slot.view. It is final so subclasses cannot replace it.
     */
    final override val root: View
        get() = slot.view

    val slot = SlabSlot(SlotView(context))

}
