/*
 * Slab whose view is the root of the binding from getBinding, fetched again on every access.
 */
package unnamed

import android.view.View
import com.evraro.slab.Slab

abstract class BindingSlab<V : View, U : ViewBinding<V>> : Slab<V>() {

    protected abstract fun getBinding(): U

    override val view: V get() {
        return getBinding().root
    }
}
