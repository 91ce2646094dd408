// Stand-in for the visum layout DSL's LinearLayoutBuilder (the maker's UI library, not held): a
// LinearLayout that code adds its children to.
package com.evraro.visum.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import unnamed.ContextOwner

open class LinearLayoutBuilder(context: Context, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayout(context, null, defStyleAttr, defStyleRes), ContextOwner {

    override val ctx: Context get() = context

    /** A view made in this builder joins it, with its own params or wrap-content ones. */
    fun attach(view: View) = addView(view, view.layoutParams ?: createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))

    fun lParams(width: Int, height: Int): LayoutParams = LayoutParams(width, height)

    /** Adds a view made elsewhere, with the params [init] answers (else its own or wrap-content ones). */
    operator fun <V : View> V.invoke(init: V.() -> Any?): V {
        val params = init() as? ViewGroup.LayoutParams
        addView(this, params ?: layoutParams ?: createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        return this
    }

    /** Adds [view] with the params [init] gives it (else wrap-content ones). */
    fun <V : View> addChild(view: V, init: (V) -> Unit) {
        init(view)
        addView(view, view.layoutParams ?: createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }

    fun <V : View> add(view: V): V = view.also { addView(it) }

    fun createLayoutParams(width: Int, height: Int): LayoutParams = LayoutParams(width, height)

    private companion object {
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
