// Stand-in for the visum layout DSL's FrameLayoutBuilder (the maker's UI library, not held): a
// FrameLayout that code adds its children to (addWithParams, configure) and makes child layout params for (createLayoutParams).
package com.evraro.visum.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class FrameLayoutBuilder(context: Context, defStyleAttr: Int, defStyleRes: Int) :
    FrameLayout(context, null, defStyleAttr, defStyleRes) {

    val ctx: Context get() = context

    /** Adds [view] with wrap-content params that [params] may change. */
    fun <V : View> addWithParams(view: V, params: ViewGroup.LayoutParams.() -> Unit): V =
        view.also { addView(it, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply(params)) }

    fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams = LayoutParams(width, height)

    /** Adds the view as a child (with its own params, or wrap-content ones), then runs [init] on it. */
    fun <V : View> V.configure(init: V.() -> Unit): V {
        addView(this, layoutParams ?: createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        init()
        return this
    }

    private companion object {
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
