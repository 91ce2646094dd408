package unnamed

import android.content.Context
import android.view.View
import android.view.ViewManager

/** A view builder: its context, and the parent its children go to once it is bound to one. */
interface ViewDsl {
    val ctx: Context

    /** Binds the parent the built children are added to. */
    fun addTo(viewManager: ViewManager)

    /** Adds this view to the bound parent. */
    fun View.addChildView()
}
