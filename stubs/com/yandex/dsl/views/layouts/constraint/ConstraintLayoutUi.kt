// Stand-in for the maker's view DSL (com.yandex.dsl.views, not served): a LayoutUi whose root is a
// ConstraintLayout. Views handed to addToLayout become its children in that order; when the root is
// first built, applyConstraints runs once and its sizes, margins and visibility go on the children.
package com.yandex.dsl.views.layouts.constraint

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.visum.ui.LayoutUi
import unnamed.ContextOwner

abstract class ConstraintLayoutUi(ctx: Context) : LayoutUi<ConstraintLayout>(ctx) {
    private val children = ArrayList<View>()

    fun newViewId(): Int = View.generateViewId()

    fun addToLayout(view: View) {
        children.add(view)
    }

    abstract fun ConstraintSetBuilder.applyConstraints()

    override fun ContextOwner.createView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        children.forEach { layout.addView(it) }
        val builder = ConstraintSetBuilder()
        builder.applyConstraints()
        builder.applyTo(layout)
        return layout
    }
}
