// Stand-in for the visum layout DSL's LinearLayoutBuilder (the maker's UI library, not held): a
// LinearLayout that code adds its children to.
package com.evraro.visum.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class LinearLayoutBuilder(context: Context, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayout(context, null, defStyleAttr, defStyleRes) {

    val ctx: Context get() = context

    fun <V : View> g(view: V): V = view.also { addView(it) }

    fun createLayoutParams(width: Int, height: Int): LayoutParams = LayoutParams(width, height)
}
