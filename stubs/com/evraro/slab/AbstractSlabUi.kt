// Stand-in for the slab UI library's AbstractSlabUi (the maker's library, not held): a UI whose
// root is the view of the slab it gives.
package com.evraro.slab

import android.view.View
import unnamed.ViewBinding

abstract class AbstractSlabUi<V : View> : ViewBinding<V> {

    /** The slab this UI shows. */
    abstract fun slab(): Slab<out V>

    override val root: V get() = slab().view
}
