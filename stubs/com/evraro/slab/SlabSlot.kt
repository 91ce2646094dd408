// Stand-in for the slab UI library's SlabSlot (the maker's library, not held): a place on screen,
// its SlotView, that shows one slab at a time; a UI puts the slot's view into its layout.
package com.evraro.slab

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

class SlabSlot(val view: SlotView) {

    private var current: Slab<*>? = null

    /** Shows [slab]'s view in the slot in place of the slab shown before (nothing changes if it is the same). */
    fun show(slab: Slab<*>) {
        if (current === slab) return
        current?.moveTo(Lifecycle.State.CREATED)
        current = slab
        view.removeAllViews()
        val slabView = slab.view
        (slabView.parent as? ViewGroup)?.removeView(slabView)
        view.addView(slabView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        slab.moveTo(Lifecycle.State.RESUMED)
    }
}
