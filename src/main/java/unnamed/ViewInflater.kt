package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

/**
 * Inflates the layout behind a ViewStub of [container] on first access to [view] (or finds the
 * already inflated view by [inflatedId]). The companion inflates item layouts and finds views.
 */
class ViewInflater(
    private val container: View,
    private val stubId: Int,
    private val inflatedId: Int,
    private val layoutRes: Int
) {
    val view: View by lazy {
        val stub = container.findViewById<View>(stubId) as? ViewStub
        if (stub != null) {
            stub.inflatedId = inflatedId
            stub.layoutResource = layoutRes
            stub.inflate()
        } else {
            findView(container, inflatedId)
        }
    }

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup, layoutRes: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        @JvmStatic
        fun <T : View> findView(view: View, id: Int): T =
            view.findViewById<T>(id) ?: throw IllegalStateException("No view with id $id")

        @JvmStatic
        fun <T : View> findOptionalView(view: View, id: Int): T? = view.findViewById(id)
    }
}
