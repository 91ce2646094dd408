package unnamed

import android.content.Context
import android.view.View
import android.view.ViewStub

/**
 * A LazyView over the ViewStub [stubId] under [root]: the stub is inflated on first need, its view
 * taking [viewId] (a stub whose id is the view's own finds the view after inflating).
 */
class StubLazyView<T : View>(
    private val root: View,
    private val stubId: Int,
    private val viewId: Int
) : LazyView<T> {

    private var made: T? = null

    override val context: Context get() = root.context

    @Suppress("UNCHECKED_CAST")
    override val view: T
        get() = made ?: run {
            val stub = root.findViewById<View>(stubId)
            val inflated = if (stub is ViewStub) {
                stub.inflatedId = viewId
                stub.inflate()
            } else {
                root.findViewById(viewId)
            }
            (inflated as T).also { made = it }
        }

    override val isVisible: Boolean get() = made?.visibility == View.VISIBLE

    override fun setVisibility(visibility: Int) {
        if (made == null && visibility != View.VISIBLE) return
        view.visibility = visibility
    }
}
