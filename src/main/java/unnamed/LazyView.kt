package unnamed

import android.content.Context
import android.view.View

/** A view of a row that is made only when first needed (a ViewStub's view). */
interface LazyView<T : View> {
    /** The view, made on first access. */
    val view: T

    val context: Context

    /** Made and shown. */
    val isVisible: Boolean

    /** Showing makes the view; hiding leaves an unmade view unmade. */
    fun setVisibility(visibility: Int)
}
