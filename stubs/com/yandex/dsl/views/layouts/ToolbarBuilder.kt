// Stand-in for the maker's view DSL (com.yandex.dsl.views, not served): a Toolbar that code adds its
// children to, with the toolbar's own layout params (a ViewLayoutFactory of Toolbar.LayoutParams).
package com.yandex.dsl.views.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.widget.Toolbar
import unnamed.ViewLayoutFactory

open class ToolbarBuilder(context: Context, defStyleAttr: Int, defStyleRes: Int) :
    Toolbar(context, null, defStyleAttr), ViewLayoutFactory<Toolbar.LayoutParams> {

    override val ctx: Context get() = context

    /** The builder's children always go to the toolbar itself. */
    override fun addTo(viewManager: ViewManager) = Unit

    override fun View.addChildView() {
        addView(this, layoutParams ?: createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }

    override fun createLayoutParams(width: Int, height: Int): Toolbar.LayoutParams = Toolbar.LayoutParams(width, height)

    override fun <V : View> V.configure(init: V.() -> Unit): V {
        addChildView()
        init()
        return this
    }

    private companion object {
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
