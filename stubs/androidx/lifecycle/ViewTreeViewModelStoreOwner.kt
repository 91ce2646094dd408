// Stand-in for androidx.lifecycle's ViewTreeViewModelStoreOwner (lifecycle-viewmodel's Android part, an AAR):
// the ViewModelStoreOwner a view or its nearest ancestor carries under its view-tree tag.
package androidx.lifecycle

import android.view.View
import com.yango.driver.beta.R

object ViewTreeViewModelStoreOwner {
    @JvmStatic
    fun get(view: View): ViewModelStoreOwner? {
        var current: Any? = view
        while (current is View) {
            val owner = current.getTag(R.id.view_tree_view_model_store_owner)
            if (owner is ViewModelStoreOwner) return owner
            current = current.parent
        }
        return null
    }
}
