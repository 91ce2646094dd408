/*
 * Adapts an existing Slab into an AbstractSlabUi by returning the wrapped instance from slab().
 */
package unnamed

import android.view.View
import com.evraro.slab.AbstractSlabUi
import com.evraro.slab.Slab

internal class SlabWrapperUi<V: View>(private val slab: Slab<out V>) : AbstractSlabUi<V>() {
    override fun slab(): Slab<out V> = slab
}
