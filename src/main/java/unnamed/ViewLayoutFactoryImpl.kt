package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/**
 * A ViewLayoutFactory whose children's layout params come from [createParams]; children go to the
 * parent bound with addTo, with their own params or wrap-content ones.
 */
class ViewLayoutFactoryImpl<LP : ViewGroup.LayoutParams>(
    override val ctx: Context,
    private val createParams: (Int, Int) -> LP,
) : ViewLayoutFactory<LP> {

    private var boundParent: ViewManager? = null

    override fun addTo(viewManager: ViewManager) {
        boundParent = viewManager
    }

    override fun View.addChildView() {
        val viewManager: ViewManager = boundParent ?: throw IllegalStateException("The layout factory is bound to no parent")
        val params: ViewGroup.LayoutParams =
            layoutParams ?: createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewManager.addView(this, params)
    }

    override fun createLayoutParams(width: Int, height: Int): LP = createParams(width, height)

    override fun <V : View> V.configure(init: V.() -> Unit): V {
        addChildView()
        init()
        return this
    }
}
