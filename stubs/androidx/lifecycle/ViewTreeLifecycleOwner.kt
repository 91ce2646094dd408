// Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner (lifecycle-runtime's Android part, an AAR):
// the LifecycleOwner a view or its nearest ancestor carries under its view-tree tag.
@file:JvmName("ViewTreeLifecycleOwner")

package androidx.lifecycle

import android.view.View
import com.yango.driver.beta.R

@JvmName("set")
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
}

@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var current: Any? = this
    while (current is View) {
        val owner = current.getTag(R.id.view_tree_lifecycle_owner)
        if (owner is LifecycleOwner) return owner
        current = current.parent
    }
    return null
}
