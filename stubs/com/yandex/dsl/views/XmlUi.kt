// Stand-in for the maker's view DSL (com.yandex.dsl.views, not in the tree): XmlUi, a UI whose root
// view is inflated from a layout resource, with a finder for the views inside it.
package com.yandex.dsl.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View

open class XmlUi<V : View?>(context: Context, layoutId: Int) {
    val ctx: Context = context

    @Suppress("UNCHECKED_CAST")
    val root: V = LayoutInflater.from(context).inflate(layoutId, null, false) as V

    private val finder = ViewFinder { id -> (root as View).findViewById(id) }

    fun viewFinder(): ViewFinder = finder

    /** Looks views up by id under the UI's root. */
    class ViewFinder(private val lookup: (Int) -> View?) {
        /** The view with [id]; fails when the layout has none. */
        fun find(id: Int): View = lookup(id) ?: throw IllegalStateException("No view with id $id")

        @Suppress("UNCHECKED_CAST")
        fun <T : View> findViewById(id: Int): T = find(id) as T
    }
}
