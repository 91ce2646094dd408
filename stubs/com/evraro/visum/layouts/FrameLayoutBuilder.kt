// Stand-in for the visum layout DSL's FrameLayoutBuilder (the maker's UI library, not held): a
// FrameLayout that code adds its children to.
package com.evraro.visum.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class FrameLayoutBuilder(context: Context, defStyleAttr: Int, defStyleRes: Int) :
    FrameLayout(context, null, defStyleAttr, defStyleRes) {

    val ctx: Context get() = context

    /** Adds [view] with wrap-content params that [params] may change. */
    fun <V : View> v(view: V, params: ViewGroup.LayoutParams.() -> Unit): V =
        view.also { addView(it, k(WRAP_CONTENT, WRAP_CONTENT).apply(params)) }

    fun k(width: Int, height: Int): ViewGroup.LayoutParams = LayoutParams(width, height)

    private companion object {
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
