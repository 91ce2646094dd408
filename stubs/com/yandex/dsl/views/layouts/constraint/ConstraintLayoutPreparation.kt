// Stand-in for the maker's view DSL (com.yandex.dsl.views, not served): readies a ConstraintLayout for a
// ConstraintSet, which works on its children by id: each child without an id gets a generated one.
package com.yandex.dsl.views.layouts.constraint

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

fun prepareConstraintLayout(layout: ConstraintLayout) {
    for (i in 0 until layout.childCount) {
        val child = layout.getChildAt(i)
        if (child.id == View.NO_ID) child.id = View.generateViewId()
    }
}
