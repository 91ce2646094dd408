// Stand-in for the slab UI library's Slab (the maker's library, not held): a piece of UI with its
// view and its own lifecycle: CREATED once a slot (SlabSlot) shows it, RESUMED while it is the one
// its slot shows, back to CREATED when the slot shows another, DESTROYED on release.
package com.evraro.slab

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class Slab<V : View> : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry

    abstract val view: V

    /** The slab is done: its lifecycle ends (a slab never shown has nothing to end). */
    open fun release() {
        if (registry.currentState != Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.DESTROYED
    }

    internal fun moveTo(state: Lifecycle.State) {
        if (registry.currentState != Lifecycle.State.DESTROYED) registry.currentState = state
    }
}
